/*
 * Declares typed view fields for the activity_transaction_history layout under the data-binding
 * runtime instead of plain view binding. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, which creates the concrete binding and passes the located views into the
 * protected constructor. Overloads without a component use DataBindingUtil's default component.
 * Those that take one explicitly are deprecated.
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
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.view.TabLayoutCustomIndicator;

/**
 * Abstract, so instances come only from a concrete subclass that locates the views and calls the
 * constructor.
 */
public abstract class ActivityTransactionHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivTopUp;

  @NonNull
  public final TabLayoutCustomIndicator tabLayout;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceLabel;

  @NonNull
  public final TextView tvBalanceUnit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBalance;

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
   * The views arrive already located. _bindingComponent, _root and _localFieldCount go straight to
   * ViewDataBinding, and the concrete subclass in this package passes 0 for the field count.
   */
  protected ActivityTransactionHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, ImageView ivTopUp,
      TabLayoutCustomIndicator tabLayout, TextView tvBalance, TextView tvBalanceLabel,
      TextView tvBalanceUnit, TextView tvTitle, View vBalance, View vSeparate,
      View vShadowToolBar, View vToolBar, View vToolBarMargin, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivTopUp = ivTopUp;
    this.tabLayout = tabLayout;
    this.tvBalance = tvBalance;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvBalanceUnit = tvBalanceUnit;
    this.tvTitle = tvTitle;
    this.vBalance = vBalance;
    this.vSeparate = vSeparate;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so most callers never touch the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding to build, and root and attachToRoot are
    // forwarded unchanged.
    return (ActivityTransactionHistoryBinding)ViewDataBinding.<ActivityTransactionHistoryBinding>inflateInternal(inflater, R.layout.activity_transaction_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTransactionHistoryBinding)ViewDataBinding.<ActivityTransactionHistoryBinding>inflateInternal(inflater, R.layout.activity_transaction_history, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from this layout, instead of inflating a new one.
   */
  public static ActivityTransactionHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransactionHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind, which takes the layout id to build the
    // binding for this view.
    return (ActivityTransactionHistoryBinding)bind(component, view, R.layout.activity_transaction_history);
  }
}
