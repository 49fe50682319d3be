/*
 * Binds the activity_top_up layout: a header, a scrolling content area, a container for a payment
 * view, five preset value texts plus a custom one, max-amount and total texts, toolbar views and
 * the included loading layout. inflate creates the tree and passes its root to bind. bind checks
 * the required views one by one in a fixed order and constructs the binding only when all are
 * present. Every field is final and non-null once built, so code holding an instance can use any
 * view without null checks.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityTopUpBinding implements ViewBinding {
  /**
   * Same object as clRoot, returned by getRoot for the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Stored as a FrameLayout: the lookup assigns to that type, so a view of another class under
   * this id throws ClassCastException inside bind.
   */
  @NonNull
  public final FrameLayout fragmentPayment;

  /**
   * A nested binding for the included loading layout, not the raw included view.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMaxAmount;

  @NonNull
  public final TextView tvTopUpValue;

  @NonNull
  public final TextView tvTotal;

  /**
   * tvValue1 to tvValue5 and tvValueCustom are six separate required views; removing any one from
   * the layout makes bind throw.
   */
  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  @NonNull
  public final TextView tvValue5;

  @NonNull
  public final TextView tvValueCustom;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private ActivityTopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout fragmentPayment,
      @NonNull LoadingBinding includeLoading, @NonNull ScrollView svContent,
      @NonNull TextView tvHeader, @NonNull TextView tvMaxAmount, @NonNull TextView tvTopUpValue,
      @NonNull TextView tvTotal, @NonNull TextView tvValue1, @NonNull TextView tvValue2,
      @NonNull TextView tvValue3, @NonNull TextView tvValue4, @NonNull TextView tvValue5,
      @NonNull TextView tvValueCustom, @NonNull View vShadowToolBar, @NonNull View vToolBar,
      @NonNull View vToolBarMargin) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.fragmentPayment = fragmentPayment;
    this.includeLoading = includeLoading;
    this.svContent = svContent;
    this.tvHeader = tvHeader;
    this.tvMaxAmount = tvMaxAmount;
    this.tvTopUpValue = tvTopUpValue;
    this.tvTotal = tvTotal;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
    this.tvValueCustom = tvValueCustom;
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
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given parent layout params; the caller must add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned. The manual addView
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The root doubles as clRoot and is cast directly; a root of another type fails with
      // ClassCastException before any id is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups run from fragmentPayment and includeLoading through svContent, the text views and
      // the toolbar views. That order decides which id gets reported when several are missing.
      id = R.id.fragmentPayment;
      FrameLayout fragmentPayment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPayment == null) {
        break missingId;
      }

      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Converts the included root into its own binding before the later lookups are attempted.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMaxAmount;
      TextView tvMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAmount == null) {
        break missingId;
      }

      id = R.id.tvTopUpValue;
      TextView tvTopUpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpValue == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The preset values are checked in order. If tvValue2 and tvValue4 are both absent, only
      // tvValue2 is reported, because the break happens at the first failure.
      id = R.id.tvValue1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tvValue2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tvValue3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.tvValue4;
      TextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue4 == null) {
        break missingId;
      }

      id = R.id.tvValue5;
      TextView tvValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue5 == null) {
        break missingId;
      }

      id = R.id.tvValueCustom;
      TextView tvValueCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvValueCustom == null) {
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

      // rootView and clRoot are passed as the same object, filling both the private root field and
      // the public clRoot field.
      return new ActivityTopUpBinding((ConstraintLayout) rootView, clRoot, fragmentPayment,
          binding_includeLoading, svContent, tvHeader, tvMaxAmount, tvTopUpValue, tvTotal, tvValue1,
          tvValue2, tvValue3, tvValue4, tvValue5, tvValueCustom, vShadowToolBar, vToolBar,
          vToolBarMargin);
    }
    // id still holds the resource id from the failed lookup, so getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
