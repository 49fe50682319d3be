/*
 * Holds typed references to the views of the activity_coupon_item layout, including a barcode
 * image, coupon and condition texts inside a scroll view, toolbar views and the included loading
 * layout. Callers either use inflate, which builds the layout unattached, attaches it only when
 * asked and then binds it, or call bind on an existing root. bind finds each child by id in
 * declaration order and stops at the first one missing, throwing NullPointerException with that
 * id's resource name. Otherwise it returns a binding with every field set.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityCouponItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Binding for the included loading layout, not the included view itself.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvConditionTitle;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Private; bind is the only place that constructs an instance, after every lookup has succeeded.
   */
  private ActivityCouponItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LoadingBinding includeLoading,
      @NonNull ImageView ivBarcode, @NonNull ScrollView svContent, @NonNull TextView tvCode,
      @NonNull TextView tvCondition, @NonNull TextView tvConditionTitle,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull View vShadowToolBar, @NonNull View vToolBar, @NonNull View vToolBarMargin) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.includeLoading = includeLoading;
    this.ivBarcode = ivBarcode;
    this.svContent = svContent;
    this.tvCode = tvCode;
    this.tvCondition = tvCondition;
    this.tvConditionTitle = tvConditionTitle;
    this.tvCouponTitle = tvCouponTitle;
    this.tvDesc = tvDesc;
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
  public static ActivityCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coupon_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a ConstraintLayout; any other type throws ClassCastException before any
      // lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.includeLoading;
      // A null result means no descendant of rootView has this id, and the break skips the
      // remaining lookups.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.ivBarcode;
      // The generic lookup casts to ImageView on assignment, so a view of another type under this
      // id throws ClassCastException rather than breaking.
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCondition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tvConditionTitle;
      TextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTitle == null) {
        break missingId;
      }

      id = R.id.tvCouponTitle;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      return new ActivityCouponItemBinding((ConstraintLayout) rootView, clRoot,
          binding_includeLoading, ivBarcode, svContent, tvCode, tvCondition, tvConditionTitle,
          tvCouponTitle, tvDesc, tvTitle, vShadowToolBar, vToolBar, vToolBarMargin);
    }
    // Only reached by a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
