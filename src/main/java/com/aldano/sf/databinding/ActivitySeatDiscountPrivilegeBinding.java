/*
 * Declares the data-binding contract for the privilege seat discount screen: typed references to
 * its views plus a bindable session mode. The static inflate and bind methods delegate to
 * ViewDataBinding with this screen's layout id and either a caller's component or the default one.
 * The object returned is always a concrete subclass, which implements setSessionMode and applies
 * the mode to the views.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ActivitySeatDiscountPrivilegeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flPrivilege;

  /**
   * The included loading layout is exposed as its own binding, not as a raw View.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomBar;

  @NonNull
  public final View vBottomBarMargin;

  @NonNull
  public final View vShadowBottomBar;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Backing store read by getSessionMode and written by the subclass setter; it is 0 until a value
   * is set, since int fields start at zero.
   */
  @Bindable
  protected int mSessionMode;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the Impl passes 1, for
   * the included loading binding.
   */
  protected ActivitySeatDiscountPrivilegeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnContinue, ConstraintLayout clRoot, FrameLayout flPrivilege,
      LoadingBinding includeLoading, TextView tvTitle, View vBottomBar, View vBottomBarMargin,
      View vShadowBottomBar, View vShadowToolBar, View vToolBar, View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.clRoot = clRoot;
    this.flPrivilege = flPrivilege;
    this.includeLoading = includeLoading;
    this.tvTitle = tvTitle;
    this.vBottomBar = vBottomBar;
    this.vBottomBarMargin = vBottomBarMargin;
    this.vShadowBottomBar = vShadowBottomBar;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  /**
   * Abstract so the subclass can flag the change and schedule a rebind in addition to storing the
   * value.
   */
  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static ActivitySeatDiscountPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated path: supplies the default DataBindingComponent and forwards to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeatDiscountPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySeatDiscountPrivilegeBinding>inflateInternal(inflater, R.layout.activity_seat_discount_privilege, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeatDiscountPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with the default component: no parent, nothing attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeatDiscountPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySeatDiscountPrivilegeBinding>inflateInternal(inflater, R.layout.activity_seat_discount_privilege, null, false, component);
  }

  public static ActivitySeatDiscountPrivilegeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this screen's layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeatDiscountPrivilegeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySeatDiscountPrivilegeBinding)bind(component, view, R.layout.activity_seat_discount_privilege);
  }
}
