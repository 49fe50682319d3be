/*
 * Gives typed access to the seven child views of the coupon list row layout, found by id under a
 * ConstraintLayout root. The inflate overloads inflate that layout and hand the root to bind. bind
 * looks up every required child and builds the holder, or throws at once if one is absent. No data
 * is bound here; callers fill the views themselves.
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

import com.aldano.sf.R;

public final class RecyclerViewCouponItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vLine;

  private RecyclerViewCouponItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoupon, @NonNull TextView tvDescription, @NonNull TextView tvRight,
      @NonNull TextView tvRightLabel, @NonNull TextView tvTitle, @NonNull View vBackground,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivCoupon = ivCoupon;
    this.tvDescription = tvDescription;
    this.tvRight = tvRight;
    this.tvRightLabel = tvRightLabel;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.recycler_view_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewCouponItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Lookups run in field order and break out of this block at the first missing child, so only
    // the first absent view is reported.
    missingId: {
      id = R.id.ivCoupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvRightLabel;
      TextView tvRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast to ConstraintLayout, so the
      // layout's root must be one.
      return new RecyclerViewCouponItemBinding((ConstraintLayout) rootView, ivCoupon, tvDescription,
          tvRight, tvRightLabel, tvTitle, vBackground, vLine);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
