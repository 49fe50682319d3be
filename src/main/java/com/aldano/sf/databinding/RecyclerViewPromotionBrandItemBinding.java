/*
 * Holds the two image views of a promotion brand row, the brand image and its shadow, together
 * with the root ConstraintLayout. inflate creates the layout and calls bind, which looks up both
 * views by id and throws NullPointerException naming the first one it cannot find.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class RecyclerViewPromotionBrandItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ImageView ivShadow;

  private RecyclerViewPromotionBrandItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBrand, @NonNull ImageView ivShadow) {
    this.rootView = rootView;
    this.ivBrand = ivBrand;
    this.ivShadow = ivShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewPromotionBrandItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewPromotionBrandItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view_promotion_brand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewPromotionBrandItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // ivBrand is checked before ivShadow, so if both are missing the error names ivBrand.
    missingId: {
      id = R.id.ivBrand;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RecyclerViewPromotionBrandItemBinding((ConstraintLayout) rootView, ivBrand,
          ivShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
