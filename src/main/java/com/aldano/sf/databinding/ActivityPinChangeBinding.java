/*
 * Declares the data-binding type for activity_pin_change: public final view fields plus static
 * inflate and bind entry points. Every entry point funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the activity_pin_change layout ID. The overloads without a component
 * pass DataBindingUtil's default component. The class is abstract, and
 * ActivityPinChangeBindingImpl extends it, supplying the views and the binding logic.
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

public abstract class ActivityPinChangeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flPin;

  /**
   * This field holds the binding of the included loading layout, not a view, so its children are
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
   * _localFieldCount is the number of observed fields the subclass tracks, and it is handed to the
   * superclass. The view arguments are stored unchanged.
   */
  protected ActivityPinChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ActivityPinChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag and returns its
    // binding, cast to this type.
    return ViewDataBinding.<ActivityPinChangeBinding>inflateInternal(inflater, R.layout.activity_pin_change, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPinChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, via the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPinChangeBinding>inflateInternal(inflater, R.layout.activity_pin_change, null, false, component);
  }

  @NonNull
  public static ActivityPinChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the superclass bind is cast to this type. The layout ID tells the library
    // which binding to build for the view.
    return (ActivityPinChangeBinding)bind(component, view, R.layout.activity_pin_change);
  }
}
