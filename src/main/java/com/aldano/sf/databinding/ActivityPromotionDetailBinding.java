/*
 * Declares typed view fields for the activity_promotion_detail layout on top of the data binding
 * library's ViewDataBinding and leaves object creation to that library. Each inflate and bind
 * overload ends in a ViewDataBinding call given this layout id and a binding component. That
 * component is DataBindingUtil's default unless a caller passes one to a deprecated overload. The
 * class is abstract, so what those calls return is an instance of a concrete subclass.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ActivityPromotionDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShowtime;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Typed as a nested LoadingBinding, not a View, so the included layout's views are reached
   * through it.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final TextView tvHeader;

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

  @NonNull
  public final WebView wvContent;

  /**
   * The first three arguments go straight to ViewDataBinding; the rest only fill the view fields
   * in declaration order.
   */
  protected ActivityPromotionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShowtime, ConstraintLayout clMain, LoadingBinding includeLoading, TextView tvHeader,
      View vBottomBar, View vBottomBarMargin, View vShadowBottomBar, View vShadowToolBar,
      View vToolBar, View vToolBarMargin, WebView wvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowtime = btnShowtime;
    this.clMain = clMain;
    this.includeLoading = includeLoading;
    this.tvHeader = tvHeader;
    this.vBottomBar = vBottomBar;
    this.vBottomBarMargin = vBottomBarMargin;
    this.vShadowBottomBar = vShadowBottomBar;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.wvContent = wvContent;
  }

  @NonNull
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers of this non-deprecated form need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives the layout id, parent and attach flag as given, and its type
    // argument fixes the return type.
    return ViewDataBinding.<ActivityPromotionDetailBinding>inflateInternal(inflater, R.layout.activity_promotion_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component through the deprecated
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the result is never attached to a parent here.
    return ViewDataBinding.<ActivityPromotionDetailBinding>inflateInternal(inflater, R.layout.activity_promotion_detail, null, false, component);
  }

  @NonNull
  public static ActivityPromotionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromotionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view is expected to come from, and
    // its result is cast to this type.
    return (ActivityPromotionDetailBinding)bind(component, view, R.layout.activity_promotion_detail);
  }
}
