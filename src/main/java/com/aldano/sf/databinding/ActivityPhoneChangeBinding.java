/*
 * Wraps the activity_phone_change layout: a ConstraintLayout root that also serves as clRoot, a
 * FrameLayout, an included loading layout, a title TextView and three toolbar views. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up the six children by ID in
 * a fixed order and builds the binding only when every one is found. Otherwise it throws naming
 * the first missing ID.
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

public final class ActivityPhoneChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the same ConstraintLayout as rootView, because bind casts the root view itself into
   * this field.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flPin;

  @NonNull
  public final LoadingBinding includeLoading;

  /**
   * Fields are public and final, so callers read the views directly and the set of views is fixed
   * once the binding exists.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  private ActivityPhoneChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flPin,
      @NonNull LoadingBinding includeLoading, @NonNull TextView tvTitle,
      @NonNull View vShadowToolBar, @NonNull View vToolBar, @NonNull View vToolBarMargin) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flPin = flPin;
    this.includeLoading = includeLoading;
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
  public static ActivityPhoneChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is the layout's own root view. Only when
    // attachToParent is true is root added to parent. If attach were passed to the inflater,
    // parent would be returned instead and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_phone_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneChangeBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // This cast runs first, so a root of another type throws ClassCastException before any ID
      // check.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The id variable is overwritten before each of the six lookups, so a break carries the ID
      // being searched. For example, with flPin, includeLoading, tvTitle and vShadowToolBar
      // present but vToolBar absent, the exception names R.id.vToolBar.
      id = R.id.flPin;
      FrameLayout flPin = ViewBindings.findChildViewById(rootView, id);
      if (flPin == null) {
        break missingId;
      }

      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The included layout is wrapped in its own binding so its children are reachable through
      // includeLoading.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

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

      return new ActivityPhoneChangeBinding((ConstraintLayout) rootView, clRoot, flPin,
          binding_includeLoading, tvTitle, vShadowToolBar, vToolBar, vToolBarMargin);
    }
    // The resource ID is turned into its full resource name, so the message shows a readable name
    // rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
