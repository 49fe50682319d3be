/*
 * Declares the data-binding type for activity_pin_forget, with public final view fields and static
 * inflate and bind methods. Each method ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the activity_pin_forget layout ID. The variants without a component
 * use DataBindingUtil's default component. ActivityPinForgetBindingImpl extends this abstract
 * class and provides the mapped views and binding logic.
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

public abstract class ActivityPinForgetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flPin;

  /**
   * This field holds the binding object of the included loading layout, and the loading views are
   * reached through it.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * The superclass receives the component, the root and the count of observed local fields. The
   * views are stored exactly as passed.
   */
  protected ActivityPinForgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, FrameLayout flPin, LoadingBinding includeLoading, TextView tvTitle,
      View vShadowToolBar, View vToolBar, View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flPin = flPin;
    this.includeLoading = includeLoading;
    this.tvTitle = tvTitle;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  @NonNull
  public static ActivityPinForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the deprecated four-argument variant.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into the given root with the attach flag and casts the
    // resulting binding to this type.
    return ViewDataBinding.<ActivityPinForgetBinding>inflateInternal(inflater, R.layout.activity_pin_forget, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPinForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPinForgetBinding>inflateInternal(inflater, R.layout.activity_pin_forget, null, false, component);
  }

  @NonNull
  public static ActivityPinForgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinForgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for the given view using the layout ID, and the result is
    // cast to this type.
    return (ActivityPinForgetBinding)bind(component, view, R.layout.activity_pin_forget);
  }
}
