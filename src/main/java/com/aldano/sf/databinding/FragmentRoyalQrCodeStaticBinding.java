/*
 * Declares the binding for the static QR code layout, which exposes the date-time text and its bar
 * as fields and holds one bindable String, mCode. Static factories inflate
 * fragment_royal_qr_code_static or bind an existing view through ViewDataBinding. They use
 * DataBindingUtil.getDefaultComponent() when no component is given. Subclasses implement setCode
 * to store the value and schedule a redraw, and getCode only returns what was stored.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class FragmentRoyalQrCodeStaticBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final View vDateTimeBar;

  /**
   * Null until setCode runs; the subclass writes it before it requests a rebind.
   */
  @Bindable
  protected String mCode;

  /**
   * Takes the two id-bearing views that the subclass finds and keeps them as public fields for
   * direct use.
   */
  protected FragmentRoyalQrCodeStaticBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDateTime, View vDateTimeBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDateTime = tvDateTime;
    this.vDateTimeBar = vDateTimeBar;
  }

  public abstract void setCode(@Nullable String code);

  @Nullable
  public String getCode() {
    return mCode;
  }

  @NonNull
  public static FragmentRoyalQrCodeStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRoyalQrCodeStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentRoyalQrCodeStaticBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_royal_qr_code_static, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoyalQrCodeStaticBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRoyalQrCodeStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentRoyalQrCodeStaticBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_royal_qr_code_static, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_royal_qr_code_static, using the default component.
   */
  public static FragmentRoyalQrCodeStaticBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentRoyalQrCodeStaticBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRoyalQrCodeStaticBinding)bind(component, view, R.layout.fragment_royal_qr_code_static);
  }
}
