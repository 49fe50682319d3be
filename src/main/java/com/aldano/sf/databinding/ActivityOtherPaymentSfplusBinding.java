/*
 * Wraps the activity_other_payment_sfplus layout. Its ConstraintLayout root is exposed both as the
 * root and as clRoot, alongside a FrameLayout, an included loading layout and a toolbar-margin
 * view. inflate builds the view tree and passes its root to bind. bind checks each required child
 * by ID and throws with the missing ID's resource name if any lookup fails.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityOtherPaymentSfplusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, since bind takes it from the root view itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flPin;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final View vToolBarMargin;

  private ActivityOtherPaymentSfplusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flPin,
      @NonNull LoadingBinding includeLoading, @NonNull View vToolBarMargin) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flPin = flPin;
    this.includeLoading = includeLoading;
    this.vToolBarMargin = vToolBarMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherPaymentSfplusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherPaymentSfplusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so the returned view is the layout's own root
    // and not parent. It is attached afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_other_payment_sfplus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherPaymentSfplusBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups run in the order flPin, includeLoading, vToolBarMargin. The first one that returns
      // null breaks out with id still set to its resource ID, and that name goes into the
      // exception.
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
      // The included layout's own children are bound here, before the last lookup.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.vToolBarMargin;
      View vToolBarMargin = ViewBindings.findChildViewById(rootView, id);
      if (vToolBarMargin == null) {
        break missingId;
      }

      return new ActivityOtherPaymentSfplusBinding((ConstraintLayout) rootView, clRoot, flPin,
          binding_includeLoading, vToolBarMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
