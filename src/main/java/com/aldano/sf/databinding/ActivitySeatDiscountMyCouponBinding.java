/*
 * Gives typed access to the views of the my-coupon seat discount screen, so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each required child by id, wraps the included loading view in its own
 * LoadingBinding and builds the instance. getRoot then returns the same root that bind received.
 * No session or data state is held, and every field is fixed at construction.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivitySeatDiscountMyCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flMyCoupon;

  /**
   * The included loading layout is exposed as its own binding rather than a raw View; reach its
   * children through it.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final TextView tvTitle;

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

  private ActivitySeatDiscountMyCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flMyCoupon, @NonNull LoadingBinding includeLoading,
      @NonNull TextView tvTitle, @NonNull View vBottomBar, @NonNull View vBottomBarMargin,
      @NonNull View vShadowBottomBar, @NonNull View vShadowToolBar, @NonNull View vToolBar,
      @NonNull View vToolBarMargin) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clRoot = clRoot;
    this.flMyCoupon = flMyCoupon;
    this.includeLoading = includeLoading;
    this.tvTitle = tvTitle;
    this.vBottomBar = vBottomBar;
    this.vBottomBarMargin = vBottomBarMargin;
    this.vShadowBottomBar = vShadowBottomBar;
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
  public static ActivitySeatDiscountMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates detached: with no parent, the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeatDiscountMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so root is the layout's own root
    // rather than the parent; it is then added by hand. parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_seat_discount_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeatDiscountMyCouponBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break the message below names the first
    // required view that was not found.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The root itself serves as clRoot, so bind requires a ConstraintLayout root; any other view
      // type fails this cast with ClassCastException before the later lookups run.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.flMyCoupon;
      FrameLayout flMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (flMyCoupon == null) {
        break missingId;
      }

      id = R.id.includeLoading;
      // Looked up as a plain View, then handed to LoadingBinding.bind so the field exposes the
      // included layout's views.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBottomBar;
      View vBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBar == null) {
        break missingId;
      }

      id = R.id.vBottomBarMargin;
      View vBottomBarMargin = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBarMargin == null) {
        break missingId;
      }

      id = R.id.vShadowBottomBar;
      View vShadowBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vShadowBottomBar == null) {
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

      return new ActivitySeatDiscountMyCouponBinding((ConstraintLayout) rootView, btnContinue,
          clRoot, flMyCoupon, binding_includeLoading, tvTitle, vBottomBar, vBottomBarMargin,
          vShadowBottomBar, vShadowToolBar, vToolBar, vToolBarMargin);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message. Throwing here means callers never receive a partly bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
