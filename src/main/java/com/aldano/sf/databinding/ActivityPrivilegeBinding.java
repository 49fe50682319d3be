/*
 * Abstract holder for the privilege layout. It keeps final references to six views plus the
 * binding of the included loading layout, and exposes static inflate and bind entry points for
 * R.layout.activity_privilege. The short overloads supply DataBindingUtil's default component and
 * delegate to the deprecated ones, which call ViewDataBinding to inflate or bind and return the
 * concrete subclass. The layout declares no bindable variables, so this class has no setters.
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

public abstract class ActivityPrivilegeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flPrivilege;

  /**
   * This is the binding of the included loading layout. The subclass registers it as a contained
   * binding and invalidates it, checks it for pending work, rebinds it and gives it the lifecycle
   * owner together with this binding.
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
   * The subclass in this package passes 1 as _localFieldCount, the one slot used to observe
   * includeLoading.
   */
  protected ActivityPrivilegeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, FrameLayout flPrivilege, LoadingBinding includeLoading,
      TextView tvTitle, View vShadowToolBar, View vToolBar, View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flPrivilege = flPrivilege;
    this.includeLoading = includeLoading;
    this.tvTitle = tvTitle;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  @NonNull
  public static ActivityPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view.
    return ViewDataBinding.<ActivityPrivilegeBinding>inflateInternal(inflater, R.layout.activity_privilege, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attaching, so the returned root has no parent until the
    // caller adds it.
    return ViewDataBinding.<ActivityPrivilegeBinding>inflateInternal(inflater, R.layout.activity_privilege, null, false, component);
  }

  public static ActivityPrivilegeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivilegeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding; the view must come from
    // an inflated activity_privilege layout.
    return (ActivityPrivilegeBinding)bind(component, view, R.layout.activity_privilege);
  }
}
