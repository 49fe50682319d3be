/*
 * Holds final references to each view of the club card choice layout, including the nested loading
 * binding, and the static methods that create the binding by inflating
 * R.layout.activity_club_card_choose or by attaching to an existing root view of it. Fields are
 * set once in the protected constructor, and the shorter factory overloads pass DataBindingUtil's
 * default component to the deprecated ones.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class ActivityClubCardChooseBinding extends ViewDataBinding {

  @NonNull
  public final Button btnLinkCard;

  @NonNull
  public final Button btnPurchaseCard;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A nested binding for the included loading layout rather than a View.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final ScrollView svTermAndCondition;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLinkCard;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvPurchaseCard;

  @NonNull
  public final TextView tvTermAndCondition;

  @NonNull
  public final TextView tvTermAndConditionTitle;

  @NonNull
  public final View vLineLeft;

  @NonNull
  public final View vLineRight;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Parameters are positional and several share a type, so a subclass must pass views in exactly
   * this order; a swap still compiles. _localFieldCount goes to ViewDataBinding as the number of
   * observed fields.
   */
  protected ActivityClubCardChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLinkCard, Button btnPurchaseCard, ConstraintLayout clMain,
      LoadingBinding includeLoading, ImageView ivBanner, ImageButton ivClose, ScrollView svMain,
      ScrollView svTermAndCondition, TextView tvHeader, TextView tvLinkCard, TextView tvOr,
      TextView tvPurchaseCard, TextView tvTermAndCondition, TextView tvTermAndConditionTitle,
      View vLineLeft, View vLineRight, View vShadowToolBar, View vToolBar, View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLinkCard = btnLinkCard;
    this.btnPurchaseCard = btnPurchaseCard;
    this.clMain = clMain;
    this.includeLoading = includeLoading;
    this.ivBanner = ivBanner;
    this.ivClose = ivClose;
    this.svMain = svMain;
    this.svTermAndCondition = svTermAndCondition;
    this.tvHeader = tvHeader;
    this.tvLinkCard = tvLinkCard;
    this.tvOr = tvOr;
    this.tvPurchaseCard = tvPurchaseCard;
    this.tvTermAndCondition = tvTermAndCondition;
    this.tvTermAndConditionTitle = tvTermAndConditionTitle;
    this.vLineLeft = vLineLeft;
    this.vLineRight = vLineRight;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  @NonNull
  public static ActivityClubCardChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClubCardChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout resource id and returns the binding cast to this type.
    return ViewDataBinding.<ActivityClubCardChooseBinding>inflateInternal(inflater, R.layout.activity_club_card_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClubCardChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClubCardChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClubCardChooseBinding>inflateInternal(inflater, R.layout.activity_club_card_choose, null, false, component);
  }

  @NonNull
  public static ActivityClubCardChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClubCardChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from activity_club_card_choose.
    return (ActivityClubCardChooseBinding)bind(component, view, R.layout.activity_club_card_choose);
  }
}
