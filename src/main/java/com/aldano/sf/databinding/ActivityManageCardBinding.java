/*
 * Declares the typed view handles for the card-management layout, plus the static entry points
 * that create or attach a binding for it. Every inflate and bind call ends in ViewDataBinding with
 * R.layout.activity_manage_card, which picks the concrete subclass. That subclass passes the found
 * views into the protected constructor, which stores them in final fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;

public abstract class ActivityManageCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final Group groupCardEmpty;

  /**
   * Holds the binding of the included loading layout rather than a view, so the include's own
   * fields are reached through it.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivCardEmpty;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvCardEmpty;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * _localFieldCount tells the base class how many observables the subclass will watch.
   */
  protected ActivityManageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, Group groupCardEmpty, LoadingBinding includeLoading,
      ImageView ivCardEmpty, RecyclerView rvMain, TextView tvCardEmpty, TextView tvHeader,
      View vShadowToolBar, View vToolBar, View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.groupCardEmpty = groupCardEmpty;
    this.includeLoading = includeLoading;
    this.ivCardEmpty = ivCardEmpty;
    this.rvMain = rvMain;
    this.tvCardEmpty = tvCardEmpty;
    this.tvHeader = tvHeader;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  @NonNull
  public static ActivityManageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the overload below serves callers that pass a component
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityManageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and adds it to root only when attachToRoot is true; with a null root
    // nothing is attached.
    return ViewDataBinding.<ActivityManageCardBinding>inflateInternal(inflater, R.layout.activity_manage_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityManageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<ActivityManageCardBinding>inflateInternal(inflater, R.layout.activity_manage_card, null, false, component);
  }

  public static ActivityManageCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityManageCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast relies on the layout id resolving
    // to this class.
    return (ActivityManageCardBinding)bind(component, view, R.layout.activity_manage_card);
  }
}
