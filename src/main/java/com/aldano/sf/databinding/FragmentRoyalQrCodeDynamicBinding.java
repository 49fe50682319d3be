/*
 * Declares the binding for the dynamic QR code layout, which carries one bindable String, mCode,
 * that subclasses set through setCode and getCode reads back. Static factories inflate
 * fragment_royal_qr_code_dynamic or bind an existing view through ViewDataBinding. They fill in
 * DataBindingUtil.getDefaultComponent() when no component is given. Callers inflate or bind first,
 * then call setCode, and the subclass schedules the redraw.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class FragmentRoyalQrCodeDynamicBinding extends ViewDataBinding {
  /**
   * Last value given to setCode, and null until then; the subclass writes it directly before it
   * requests a rebind.
   */
  @Bindable
  protected String mCode;

  protected FragmentRoyalQrCodeDynamicBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No views are exposed as fields here; the subclass holds the layout's views itself.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value in mCode and schedule a rebind so the view shows it.
   */
  public abstract void setCode(@Nullable String code);

  @Nullable
  public String getCode() {
    return mCode;
  }

  @NonNull
  public static FragmentRoyalQrCodeDynamicBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentRoyalQrCodeDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentRoyalQrCodeDynamicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_royal_qr_code_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoyalQrCodeDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRoyalQrCodeDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentRoyalQrCodeDynamicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_royal_qr_code_dynamic, null, false, component);
  }

  public static FragmentRoyalQrCodeDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentRoyalQrCodeDynamicBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRoyalQrCodeDynamicBinding)bind(component, view, R.layout.fragment_royal_qr_code_dynamic);
  }
}
