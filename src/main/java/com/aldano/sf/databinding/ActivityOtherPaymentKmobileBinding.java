/*
 * Wraps the activity_other_payment_kmobile layout: a ConstraintLayout root with an included
 * loading layout and a WebView. The inflate overloads inflate the layout and hand its root to
 * bind. bind resolves each child by ID in a fixed order and either builds the binding or throws
 * with the name of the first missing ID.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityOtherPaymentKmobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final WebView wvCreditCard;

  private ActivityOtherPaymentKmobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingBinding includeLoading, @NonNull WebView wvCreditCard) {
    this.rootView = rootView;
    this.includeLoading = includeLoading;
    this.wvCreditCard = wvCreditCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherPaymentKmobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherPaymentKmobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand instead of letting the inflater attach it. This keeps
    // root as the inflated layout's root, the view that bind casts to ConstraintLayout. With
    // attachToParent false, the view is inflated but left unattached.
    View root = inflater.inflate(R.layout.activity_other_payment_kmobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherPaymentKmobileBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Any missing view breaks to the code after this block. Because id is set before every lookup,
    // it still holds the ID that failed. For example, if includeLoading is found but wvCreditCard
    // is not, the exception names R.id.wvCreditCard.
    missingId: {
      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.wvCreditCard;
      WebView wvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (wvCreditCard == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once both children are found, so a root of another
      // type fails here with a ClassCastException.
      return new ActivityOtherPaymentKmobileBinding((ConstraintLayout) rootView,
          binding_includeLoading, wvCreditCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
