/*
 * Holds typed, final handles to every view of the activity_select_seat layout and two bindable
 * variables (whether there is no seat plan, and the session model), and provides static factories
 * that either inflate that layout or bind an already inflated view of it. The views are fixed once
 * in the constructor. The variables are read through plain getters here but written only through
 * abstract setters, so storing a value and scheduling a rebind are left to a concrete subclass.
 * The inflate and bind overloads without a component fill in DataBindingUtil's default component
 * before delegating.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.model.MovieSessionInfo;
import com.aldano.sf.ui.mainflow.selectseat.utils.SeatsDrawerController;

public abstract class ActivitySelectSeatBinding extends ViewDataBinding {
  /**
   * Every view handle is final and assigned once in the constructor; the non-null annotation lets
   * callers use these fields without null checks.
   */
  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ConstraintLayout bottomSheetConstraintLayout;

  @NonNull
  public final NestedScrollView bottomSheetNestedScrollView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final Guideline guideline;

  /**
   * This and the next two fields are bindings of included layouts rather than plain views, so
   * their inner views and variables are reached through these objects.
   */
  @NonNull
  public final HeaderSessionBinding includeHeaderSession;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final SummarySeatBinding includeSummarySeat;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivPromotions;

  @NonNull
  public final RecyclerView rvDiscount;

  @NonNull
  public final RecyclerView rvSeatList;

  @NonNull
  public final HorizontalScrollView svSeatType;

  @NonNull
  public final TextView tvMovie;

  @NonNull
  public final TextView tvPromotionsHeader;

  @NonNull
  public final View vBottomBar;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineUnderHeaderSession;

  @NonNull
  public final View vLineUnderSeatType;

  @NonNull
  public final LinearLayout vSeatType;

  @NonNull
  public final SeatsDrawerController vSeatsView;

  @NonNull
  public final View vShadowBottomBar;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Boxed Boolean, so it may be null; only the subclass setter writes it, and the getter returns
   * it exactly as stored.
   */
  @Bindable
  protected Boolean mIsNoSeatPlan;

  /**
   * Nullable session model backing field, written only through setSessionModel in the subclass.
   */
  @Bindable
  protected MovieSessionInfo mSessionModel;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding; every other argument is stored
   * into the field of the same name, so a caller must pass the views in exactly this parameter
   * order or fields end up holding the wrong views.
   */
  protected ActivitySelectSeatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomSheet, ConstraintLayout bottomSheetConstraintLayout,
      NestedScrollView bottomSheetNestedScrollView, Button btnContinue, ConstraintLayout clMain,
      Guideline guideline, HeaderSessionBinding includeHeaderSession,
      LoadingBinding includeLoading, SummarySeatBinding includeSummarySeat, ImageView ivArrow,
      ImageView ivPromotions, RecyclerView rvDiscount, RecyclerView rvSeatList,
      HorizontalScrollView svSeatType, TextView tvMovie, TextView tvPromotionsHeader, View vBottomBar,
      View vLine, View vLineUnderHeaderSession, View vLineUnderSeatType, LinearLayout vSeatType,
      SeatsDrawerController vSeatsView, View vShadowBottomBar, View vShadowToolBar, View vToolBar,
      View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.bottomSheetConstraintLayout = bottomSheetConstraintLayout;
    this.bottomSheetNestedScrollView = bottomSheetNestedScrollView;
    this.btnContinue = btnContinue;
    this.clMain = clMain;
    this.guideline = guideline;
    this.includeHeaderSession = includeHeaderSession;
    this.includeLoading = includeLoading;
    this.includeSummarySeat = includeSummarySeat;
    this.ivArrow = ivArrow;
    this.ivPromotions = ivPromotions;
    this.rvDiscount = rvDiscount;
    this.rvSeatList = rvSeatList;
    this.svSeatType = svSeatType;
    this.tvMovie = tvMovie;
    this.tvPromotionsHeader = tvPromotionsHeader;
    this.vBottomBar = vBottomBar;
    this.vLine = vLine;
    this.vLineUnderHeaderSession = vLineUnderHeaderSession;
    this.vLineUnderSeatType = vLineUnderSeatType;
    this.vSeatType = vSeatType;
    this.vSeatsView = vSeatsView;
    this.vShadowBottomBar = vShadowBottomBar;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  /**
   * Abstract so that the concrete binding can both store the value and mark it for the next bind
   * pass; getIsNoSeatPlan below only reads the stored field back.
   */
  public abstract void setIsNoSeatPlan(@Nullable Boolean isNoSeatPlan);

  @Nullable
  public Boolean getIsNoSeatPlan() {
    return mIsNoSeatPlan;
  }

  public abstract void setSessionModel(@Nullable MovieSessionInfo sessionModel);

  @Nullable
  public MovieSessionInfo getSessionModel() {
    return mSessionModel;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; with false, root only supplies
   * layout parameters, and a null root gives neither.
   */
  @NonNull
  public static ActivitySelectSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_select_seat and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<ActivitySelectSeatBinding>inflateInternal(inflater, R.layout.activity_select_seat, root, attachToRoot, component);
  }

  /**
   * Standalone inflation: no parent view and nothing attached, using the default component.
   */
  @NonNull
  public static ActivitySelectSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectSeatBinding>inflateInternal(inflater, R.layout.activity_select_seat, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivitySelectSeatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectSeatBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding, so the cast narrows it; the layout id
    // tells the lookup which binding type to produce.
    return (ActivitySelectSeatBinding)bind(component, view, R.layout.activity_select_seat);
  }
}
