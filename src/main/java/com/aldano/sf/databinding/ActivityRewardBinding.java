/*
 * Gives typed access to the reward screen's views by looking them up once in an inflated
 * activity_reward tree. inflate creates the view tree, optionally attaches it, and then hands it
 * to bind. bind finds each required child by id in a fixed order, binds the included loading
 * layout through LoadingBinding.bind, and builds the object only when every lookup succeeds. If
 * any view is absent, bind throws a NullPointerException naming the first missing id's resource,
 * so a layout edit that drops an id fails at bind time rather than on first use of the field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aldano.sf.R;
import com.aldano.sf.view.TabLayoutCustomIndicator;

/**
 * Is final and implements only ViewBinding: there are no variables or rebinding, only view
 * references found once.
 */
public final class ActivityRewardBinding implements ViewBinding {
  /**
   * Is the same object as clRoot. It is kept private and exposed through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Is the root view itself, cast to ConstraintLayout, rather than a child found by id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Holds the include's own binding, created by LoadingBinding.bind from the included view, so the
   * include's children are reached through it.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivBgLeft;

  @NonNull
  public final ImageView ivBgRight;

  @NonNull
  public final ImageView ivBgStarLeft;

  @NonNull
  public final ImageView ivBgStarRight;

  @NonNull
  public final ImageView ivBgStarSmallLeft;

  @NonNull
  public final ImageView ivBgStarSmallRight;

  /**
   * Uses ViewPager2 (androidx.viewpager2), not the older ViewPager used elsewhere.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayoutCustomIndicator tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSeparate;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * The constructor is private, so instances come only from bind, which guarantees that every
   * argument was found.
   */
  private ActivityRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull LoadingBinding includeLoading, @NonNull ImageView ivBgLeft,
      @NonNull ImageView ivBgRight, @NonNull ImageView ivBgStarLeft,
      @NonNull ImageView ivBgStarRight, @NonNull ImageView ivBgStarSmallLeft,
      @NonNull ImageView ivBgStarSmallRight, @NonNull ViewPager2 pager,
      @NonNull TabLayoutCustomIndicator tabLayout, @NonNull TextView tvTitle, @NonNull View vSeparate,
      @NonNull View vShadowToolBar, @NonNull View vToolBar, @NonNull View vToolBarMargin) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.includeLoading = includeLoading;
    this.ivBgLeft = ivBgLeft;
    this.ivBgRight = ivBgRight;
    this.ivBgStarLeft = ivBgStarLeft;
    this.ivBgStarRight = ivBgStarRight;
    this.ivBgStarSmallLeft = ivBgStarSmallLeft;
    this.ivBgStarSmallRight = ivBgStarSmallRight;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vSeparate = vSeparate;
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
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root's layout params are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout's own root rather
    // than the parent. That root is what bind needs to search.
    View root = inflater.inflate(R.layout.activity_reward, parent, false);
    if (attachToParent) {
      // Attaches by hand only after inflation, so bind still receives the layout root even when
      // attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id it is about to look up into id before checking. A break therefore
    // leaves the id of the first missing view for the error message.
    missingId: {
      // The root needs no lookup and cannot be missing. A root of another type fails this cast
      // with ClassCastException before any lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.includeLoading;
      // findChildViewById searches the descendants of rootView. The lookups run in a fixed order,
      // and the first null stops the block.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The included view's own children are looked up inside LoadingBinding.bind, which applies
      // its own checks.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.ivBgLeft;
      ImageView ivBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBgLeft == null) {
        break missingId;
      }

      id = R.id.ivBgRight;
      ImageView ivBgRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBgRight == null) {
        break missingId;
      }

      id = R.id.ivBgStarLeft;
      ImageView ivBgStarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBgStarLeft == null) {
        break missingId;
      }

      id = R.id.ivBgStarRight;
      ImageView ivBgStarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBgStarRight == null) {
        break missingId;
      }

      id = R.id.ivBgStarSmallLeft;
      ImageView ivBgStarSmallLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBgStarSmallLeft == null) {
        break missingId;
      }

      id = R.id.ivBgStarSmallRight;
      ImageView ivBgStarSmallRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBgStarSmallRight == null) {
        break missingId;
      }

      id = R.id.pager;
      // The result is assigned as ViewPager2 directly, so a view with this id but of another class
      // fails with ClassCastException rather than with the missing-id error.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // Expects the app's own tab layout class under this id.
      TabLayoutCustomIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSeparate;
      View vSeparate = ViewBindings.findChildViewById(rootView, id);
      if (vSeparate == null) {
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

      // Is reached only after all 14 child lookups succeed. rootView is passed twice, once as the
      // private root and once as clRoot.
      return new ActivityRewardBinding((ConstraintLayout) rootView, clRoot, binding_includeLoading,
          ivBgLeft, ivBgRight, ivBgStarLeft, ivBgStarRight, ivBgStarSmallLeft, ivBgStarSmallRight,
          pager, tabLayout, tvTitle, vSeparate, vShadowToolBar, vToolBar, vToolBarMargin);
    }
    // getResourceName turns the numeric id into its resource name, of the form package:id/pager
    // when the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message names the missing view, so the layout that lost or renamed that id can
    // be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
