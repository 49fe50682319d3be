/*
 * Exposes the views of the activity_promotion_brand_list layout as final fields, with the layout
 * root itself serving as clMain. The inflate overloads inflate the layout detached, optionally add
 * the root to a parent, and pass it to bind. bind casts the root, looks up each remaining required
 * id in order, wraps the included loading view in a LoadingBinding, and throws naming the first id
 * that has no view.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityPromotionBrandListBinding implements ViewBinding {
  /**
   * Same object as clMain; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Nested binding made from the view found under R.id.includeLoading, not a view itself.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityPromotionBrandListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull FrameLayout flContent,
      @NonNull LoadingBinding includeLoading, @NonNull TextView tvHeader,
      @NonNull View vShadowToolBar, @NonNull View vToolBar, @NonNull View vToolBarMargin) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.flContent = flContent;
    this.includeLoading = includeLoading;
    this.tvHeader = tvHeader;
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
  public static ActivityPromotionBrandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivityPromotionBrandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than the parent; parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_promotion_brand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionBrandListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup leaves this block with id set to the id searched for.
    missingId: {
      // clMain needs no lookup because it is the root itself, so this cast runs first and a root
      // of another type fails with ClassCastException before any id is checked.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Wrapped only after the include is known to exist, so its absence is reported under its own
      // id.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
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

      // Reached only when every lookup above succeeded.
      return new ActivityPromotionBrandListBinding((ConstraintLayout) rootView, clMain, flContent,
          binding_includeLoading, tvHeader, vShadowToolBar, vToolBar, vToolBarMargin);
    }
    // Example: flContent is the first lookup, so a layout lacking it arrives here with id equal to
    // R.id.flContent. The message ends with a name of the form package:id/flContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
