/*
 * Declares the typed handle for R.layout.activity_club_card_purchase. Its public final fields name
 * the layout's views and the included loading binding, and the constructor assigns each one once.
 * Static inflate and bind factories return an instance for that layout. The forms without a
 * component argument take DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * forms, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 * ActivityClubCardPurchaseBindingImpl is the concrete class that builds it from mapped view slots.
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

public abstract class ActivityClubCardPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * This is the included loading layout's own binding, not a view; reach the views inside that
   * layout through it.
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
   * The field count goes to ViewDataBinding, which uses it for observed fields. The other
   * arguments are stored unchanged, so each must be the non-null view for its parameter.
   */
  protected ActivityClubCardPurchaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMain, FrameLayout flContainer,
      LoadingBinding includeLoading, ImageView ivBanner, ImageButton ivClose,
      ScrollView svTermAndCondition, TextView tvHeader, TextView tvTermAndCondition,
      TextView tvTermAndConditionTitle, View vShadowToolBar, View vToolBar, View vToolBarMargin) {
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
  public static ActivityClubCardPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout params, and it receives the inflated view
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubCardPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id chooses what is inflated and which binding class is produced; the generic call
    // assumes this class.
    return ViewDataBinding.<ActivityClubCardPurchaseBinding>inflateInternal(inflater, R.layout.activity_club_card_purchase, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityClubCardPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // The delegate passes a null parent and false, so the inflated layout stands alone without a
    // parent's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubCardPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityClubCardPurchaseBinding>inflateInternal(inflater, R.layout.activity_club_card_purchase, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityClubCardPurchaseBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubCardPurchaseBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast requires that view was inflated from R.layout.activity_club_card_purchase.
    return (ActivityClubCardPurchaseBinding)bind(bindingComponent, view, R.layout.activity_club_card_purchase);
  }
}
