/*
 * Declares the typed handle for R.layout.activity_club_card_link. It holds public final fields for
 * the layout's views and its included loading binding, each set once by the constructor, plus
 * static factories that inflate or bind that layout. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads do the
 * work through ViewDataBinding.inflateInternal or ViewDataBinding.bind, using this layout id. The
 * class is abstract; ActivityClubCardLinkBindingImpl supplies the constructor arguments from its
 * mapped slots.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ActivityClubCardLinkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Holds the binding of the included loading layout rather than a plain view, so that layout's
   * views and state are reached through this object.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ScrollView svTermAndCondition;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvTermAndCondition;

  @NonNull
  public final TextView tvTermAndConditionTitle;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observed fields. Each
   * remaining argument is stored as given, so callers must pass non-null views in parameter order.
   */
  protected ActivityClubCardLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, FrameLayout flContainer, LoadingBinding includeLoading,
      ImageView ivBanner, ImageButton ivClose, ScrollView svTermAndCondition, TextView tvHeader,
      TextView tvTermAndCondition, TextView tvTermAndConditionTitle, View vShadowToolBar,
      View vToolBar, View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.flContainer = flContainer;
    this.includeLoading = includeLoading;
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.svTermAndCondition = svTermAndCondition;
    this.tvHeader = tvHeader;
    this.tvTermAndCondition = tvTermAndCondition;
    this.tvTermAndConditionTitle = tvTermAndConditionTitle;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  @NonNull
  public static ActivityClubCardLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubCardLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The layout id picks both the layout to inflate and the binding created for it; the generic
    // type assumes that layout yields this class.
    return ViewDataBinding.<ActivityClubCardLinkBinding>inflateInternal(inflater, R.layout.activity_club_card_link, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityClubCardLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent view: the delegate passes a null root and false, so the layout is neither
    // attached nor given layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubCardLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityClubCardLinkBinding>inflateInternal(inflater, R.layout.activity_club_card_link, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityClubCardLinkBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubCardLinkBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result is cast to this type, so view must come from this layout.
    return (ActivityClubCardLinkBinding)bind(bindingComponent, view, R.layout.activity_club_card_link);
  }
}
