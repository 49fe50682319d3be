/*
 * Abstract holder for the privilege-add layout that keeps final references to ten views and the
 * bindable session mode. Its static inflate and bind entry points go through ViewDataBinding to
 * produce the concrete subclass for R.layout.activity_privilege_add. The overloads without a
 * component fill in DataBindingUtil's default component and delegate to the deprecated overloads
 * that take one. The view fields are set only through the protected constructor, and subclasses
 * supply setSessionMode; getSessionMode just reads the stored field.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.view.TabLayoutCustomIndicator;

public abstract class ActivityPrivilegeAddBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flList;

  @NonNull
  public final Group groupViewpager;

  @NonNull
  public final TabLayoutCustomIndicator tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSeparate;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass's executeBindings reads this field: 0 selects the emprive colors and toolbar
   * drawable, and any other value selects the normal ones.
   */
  @Bindable
  protected int mSessionMode;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass in this
   * package passes 0 because nothing here is observed.
   */
  protected ActivityPrivilegeAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, FrameLayout flList, Group groupViewpager,
      TabLayoutCustomIndicator tabLayout, TextView tvTitle, View vSeparate, View vShadowToolBar,
      View vToolBar, View vToolBarMargin, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flList = flList;
    this.groupViewpager = groupViewpager;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vSeparate = vSeparate;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.viewPager = viewPager;
  }

  /**
   * Storing the field alone does not refresh the views; the implementation in this package also
   * sets a dirty bit and requests a rebind.
   */
  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static ActivityPrivilegeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivilegeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding; when attachToRoot is true the
    // inflated view is also added to root.
    return ViewDataBinding.<ActivityPrivilegeAddBinding>inflateInternal(inflater, R.layout.activity_privilege_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivilegeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivilegeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attaching, so the caller must add the returned root view to
    // a parent itself.
    return ViewDataBinding.<ActivityPrivilegeAddBinding>inflateInternal(inflater, R.layout.activity_privilege_add, null, false, component);
  }

  public static ActivityPrivilegeAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivilegeAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding; the view must come from
    // an inflated activity_privilege_add layout.
    return (ActivityPrivilegeAddBinding)bind(component, view, R.layout.activity_privilege_add);
  }
}
