/*
 * Declares the data-binding type for activity_pin_qr, exposing the root ConstraintLayout, a
 * FrameLayout, a title TextView and three toolbar views as public final fields. The inflate and
 * bind methods all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * activity_pin_qr layout ID. The overloads without a component use DataBindingUtil's default
 * component. A concrete subclass must pass the views to the protected constructor.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ActivityPinQrBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flPin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * _localFieldCount is passed to the superclass as the number of observed local fields. The views
   * are stored exactly as passed.
   */
  protected ActivityPinQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, FrameLayout flPin, TextView tvTitle, View vShadowToolBar,
      View vToolBar, View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flPin = flPin;
    this.tvTitle = tvTitle;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  @NonNull
  public static ActivityPinQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument variant.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_pin_qr into root, honouring attachToRoot, and casts the
    // binding it returns to this type.
    return ViewDataBinding.<ActivityPinQrBinding>inflateInternal(inflater, R.layout.activity_pin_qr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPinQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, via the two-argument variant.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated tree unattached.
    return ViewDataBinding.<ActivityPinQrBinding>inflateInternal(inflater, R.layout.activity_pin_qr, null, false, component);
  }

  @NonNull
  public static ActivityPinQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinQrBinding bind(@NonNull View view, @Nullable Object component) {
    // The library creates the binding for this view from the layout ID, and the result is cast to
    // this type.
    return (ActivityPinQrBinding)bind(component, view, R.layout.activity_pin_qr);
  }
}
