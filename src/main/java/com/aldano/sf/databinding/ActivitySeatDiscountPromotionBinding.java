/*
 * Declares the shared shape of the seat-discount promotion screen's binding: one public final
 * field per view, the bindable sessionMode int and the included loading binding. The
 * implementation class fills the fields through the protected constructor, and it alone implements
 * setSessionMode. The static inflate and bind methods tie this type to
 * R.layout.activity_seat_discount_promotion. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.view.TabLayoutCustomIndicator;

public abstract class ActivitySeatDiscountPromotionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ConstraintLayout bottomSheetConstraintLayout;

  @NonNull
  public final NestedScrollView bottomSheetNestedScrollView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Written by the implementation's setSessionMode and read by its binding pass; getSessionMode
   * returns it as stored.
   */
  @Bindable
  protected int mSessionMode;

  /**
   * A nested binding for the loading layout, whose pending work is driven by this binding.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivPromotions;

  @NonNull
  public final LinearLayout layoutPromotionHeader;

  @NonNull
  public final RecyclerView rvDiscount;

  @NonNull
  public final TabLayoutCustomIndicator tabLayout;

  @NonNull
  public final ConstraintLayout topOfBottomSheetConstraintLayout;

  @NonNull
  public final TextView tvPromotionsHeader;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vShadowBottomBar;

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
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields this binding
   * tracks. Every view argument is stored unchanged, so its field is only as non-null as the
   * argument passed.
   */
  protected ActivitySeatDiscountPromotionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomSheet, ConstraintLayout bottomSheetConstraintLayout,
      NestedScrollView bottomSheetNestedScrollView, Button btnApply, ConstraintLayout clRoot,
      LoadingBinding includeLoading, ImageView ivArrow, ImageView ivPromotions,
      LinearLayout layoutPromotionHeader, RecyclerView rvDiscount, TabLayoutCustomIndicator tabLayout,
      ConstraintLayout topOfBottomSheetConstraintLayout, TextView tvPromotionsHeader,
      TextView tvTitle, View vLine, View vShadowBottomBar, View vShadowTabLayout,
      View vShadowToolBar, View vToolBar, View vToolBarMargin, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.bottomSheetConstraintLayout = bottomSheetConstraintLayout;
    this.bottomSheetNestedScrollView = bottomSheetNestedScrollView;
    this.btnApply = btnApply;
    this.clRoot = clRoot;
    this.includeLoading = includeLoading;
    this.ivArrow = ivArrow;
    this.ivPromotions = ivPromotions;
    this.layoutPromotionHeader = layoutPromotionHeader;
    this.rvDiscount = rvDiscount;
    this.tabLayout = tabLayout;
    this.topOfBottomSheetConstraintLayout = topOfBottomSheetConstraintLayout;
    this.tvPromotionsHeader = tvPromotionsHeader;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vShadowBottomBar = vShadowBottomBar;
    this.vShadowTabLayout = vShadowTabLayout;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.viewPager = viewPager;
  }

  /**
   * Subclasses must store the value, mark it dirty and request a rebind so the views pick it up.
   */
  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  /**
   * Forwards to the four-argument form with the default binding component.
   */
  @NonNull
  public static ActivitySeatDiscountPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeatDiscountPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root (attached only when attachToRoot is true) and
    // returns its binding, cast to this type.
    return ViewDataBinding.<ActivitySeatDiscountPromotionBinding>inflateInternal(inflater, R.layout.activity_seat_discount_promotion, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeatDiscountPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent this inflates a detached tree, as the overload below passes a null root and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeatDiscountPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySeatDiscountPromotionBinding>inflateInternal(inflater, R.layout.activity_seat_discount_promotion, null, false, component);
  }

  /**
   * Binds an existing view tree of this layout using the default component.
   */
  public static ActivitySeatDiscountPromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeatDiscountPromotionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind is given this layout id, and its result is cast to this type.
    return (ActivitySeatDiscountPromotionBinding)bind(component, view, R.layout.activity_seat_discount_promotion);
  }
}
