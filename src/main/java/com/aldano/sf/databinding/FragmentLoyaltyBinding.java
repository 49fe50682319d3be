/*
 * Declares the typed holder for the loyalty layout, exposing thirteen views: QR code and top-up
 * controls, balance and level texts, labels and two separators. It declares no bindable variables;
 * content comes from the subclass's fixed label bindings and from callers writing to these views.
 * Every static factory resolves R.layout.fragment_loyalty through ViewDataBinding. The overloads
 * without a component supply DataBindingUtil's default one.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class FragmentLoyaltyBinding extends ViewDataBinding {
  /**
   * Typed as plain View, like btnTopUp, so button-specific methods need a cast.
   */
  @NonNull
  public final View btnQrCode;

  @NonNull
  public final View btnTopUp;

  /**
   * Refers to the layout root itself, which the subclass passes from index 0 of its bindings
   * array.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final TextView tvQrExpired;

  @NonNull
  public final TextView tvThb;

  @NonNull
  public final TextView tvTopUp;

  @NonNull
  public final View vLoyaltySeparator1;

  @NonNull
  public final View vLoyaltySeparator2;

  /**
   * Subclasses must pass views in exactly this parameter order. Several parameters share a type,
   * so a swap would compile unnoticed and bind the wrong views.
   */
  protected FragmentLoyaltyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnQrCode, View btnTopUp, ConstraintLayout clRoot, ImageView ivLevel, ImageView ivQrCode,
      TextView tvBalance, TextView tvLevel, TextView tvQrCode, TextView tvQrExpired,
      TextView tvThb, TextView tvTopUp, View vLoyaltySeparator1, View vLoyaltySeparator2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQrCode = btnQrCode;
    this.btnTopUp = btnTopUp;
    this.clRoot = clRoot;
    this.ivLevel = ivLevel;
    this.ivQrCode = ivQrCode;
    this.tvBalance = tvBalance;
    this.tvLevel = tvLevel;
    this.tvQrCode = tvQrCode;
    this.tvQrExpired = tvQrExpired;
    this.tvThb = tvThb;
    this.tvTopUp = tvTopUp;
    this.vLoyaltySeparator1 = vLoyaltySeparator1;
    this.vLoyaltySeparator2 = vLoyaltySeparator2;
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding typed to this class.
    return ViewDataBinding.<FragmentLoyaltyBinding>inflateInternal(inflater, R.layout.fragment_loyalty, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoyaltyBinding>inflateInternal(inflater, R.layout.fragment_loyalty, null, false, component);
  }

  @NonNull
  public static FragmentLoyaltyBinding bind(@NonNull View view) {
    // Uses the default component for an existing view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static FragmentLoyaltyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding made for
    // R.layout.fragment_loyalty.
    return (FragmentLoyaltyBinding)bind(component, view, R.layout.fragment_loyalty);
  }
}
