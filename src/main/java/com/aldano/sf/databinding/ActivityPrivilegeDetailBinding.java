/*
 * View binding for the privilege detail layout, which has no data expressions. bind looks up each
 * required child view by id and passes the results to the private constructor, which stores them
 * in final fields. The root is also exposed as clRoot and is returned by getRoot. inflate always
 * inflates without attaching, adds the root to the parent itself when asked, and then calls bind.
 * If a lookup finds nothing, bind stops at that view and throws a NullPointerException naming its
 * resource.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityPrivilegeDetailBinding implements ViewBinding {
  /**
   * The same object as clRoot; it is kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGift;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivPromotion;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvConditionLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Private, so instances come only from bind after all eleven looked-up views have been found.
   */
  private ActivityPrivilegeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGift,
      @NonNull Button btnPurchase, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivPromotion,
      @NonNull RecyclerView rvList, @NonNull ScrollView svContent, @NonNull TextView tvCondition,
      @NonNull TextView tvConditionLabel, @NonNull TextView tvTitle, @NonNull View vShadowToolBar,
      @NonNull View vToolBar, @NonNull View vToolBarMargin) {
    this.rootView = rootView;
    this.btnGift = btnGift;
    this.btnPurchase = btnPurchase;
    this.clRoot = clRoot;
    this.ivPromotion = ivPromotion;
    this.rvList = rvList;
    this.svContent = svContent;
    this.tvCondition = tvCondition;
    this.tvConditionLabel = tvConditionLabel;
    this.tvTitle = tvTitle;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivilegeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes that need a parent are not applied until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivilegeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the root view
    // itself rather than the parent, and that root is what bind receives.
    View root = inflater.inflate(R.layout.activity_privilege_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivilegeDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnGift;
      // The generic call's result is cast to Button on assignment, so a view of another class with
      // this id throws ClassCastException.
      Button btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btnPurchase;
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException before the remaining views are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivPromotion;
      ImageView ivPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotion == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvCondition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tvConditionLabel;
      TextView tvConditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vShadowToolBar;
      View vShadowToolBar = ViewBindings.findChildViewById(rootView, id);
      if (vShadowToolBar == null) {
        break missingId;
      }

      id = R.id.vToolBar;
      View vToolBar = ViewBindings.findChildViewById(rootView, id);
      if (vToolBar == null) {
        break missingId;
      }

      id = R.id.vToolBarMargin;
      View vToolBarMargin = ViewBindings.findChildViewById(rootView, id);
      if (vToolBarMargin == null) {
        break missingId;
      }

      // Each looked-up view is non-null here, matching the @NonNull fields; the root is passed
      // twice, as rootView and as clRoot.
      return new ActivityPrivilegeDetailBinding((ConstraintLayout) rootView, btnGift, btnPurchase,
          clRoot, ivPromotion, rvList, svContent, tvCondition, tvConditionLabel, tvTitle,
          vShadowToolBar, vToolBar, vToolBarMargin);
    }
    // The message names the first view in lookup order that was missing: for example, if btnGift
    // exists but btnPurchase does not, id still holds R.id.btnPurchase and that resource's name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
