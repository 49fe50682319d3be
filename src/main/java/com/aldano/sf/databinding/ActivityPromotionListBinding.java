/*
 * Declares typed references to the promotion-list layout's views and the static ways to obtain a
 * binding for that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_promotion_list. Both bind overloads go through ViewDataBinding.bind with the
 * same layout id, so the concrete subclass registered for the layout fills the fields. The
 * overloads that take no component argument pass DataBindingUtil.getDefaultComponent().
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
 * Every field is final and set once in the constructor from views that a subclass has already
 * found in the inflated layout.
 */
public abstract class ActivityPromotionListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivNoPromotion;

  /**
   * Uses the app's own tab layout type, so a subclass must pass a view inflated as
   * TabLayoutCustomIndicator.
   */
  @NonNull
  public final TabLayoutCustomIndicator tabLayout;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNoPromotion;

  @NonNull
  public final View vShadowTabLayout;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount tells the base class how many observed fields a subclass tracks. The view
   * arguments are stored unchanged, and their order must match the subclass's call.
   */
  protected ActivityPromotionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, LoadingBinding includeLoading, ImageView ivNoPromotion,
      TabLayoutCustomIndicator tabLayout, TextView tvHeader, TextView tvNoPromotion,
      View vShadowTabLayout, View vShadowToolBar, View vToolBar, View vToolBarMargin,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.includeLoading = includeLoading;
    this.ivNoPromotion = ivNoPromotion;
    this.tabLayout = tabLayout;
    this.tvHeader = tvHeader;
    this.tvNoPromotion = tvNoPromotion;
    this.vShadowTabLayout = vShadowTabLayout;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPromotionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromotionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one step. The result is whichever subclass is registered
    // for activity_promotion_list.
    return ViewDataBinding.<ActivityPromotionListBinding>inflateInternal(inflater, R.layout.activity_promotion_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPromotionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromotionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root is inflated without being added
    // anywhere, and no parent layout params are applied.
    return ViewDataBinding.<ActivityPromotionListBinding>inflateInternal(inflater, R.layout.activity_promotion_list, null, false, component);
  }

  public static ActivityPromotionListBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPromotionListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the fixed layout id, so the view passed in should be the root of an
    // activity_promotion_list inflation.
    return (ActivityPromotionListBinding)bind(component, view, R.layout.activity_promotion_list);
  }
}
