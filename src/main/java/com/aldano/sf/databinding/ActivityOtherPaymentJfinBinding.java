/*
 * Wraps the activity_other_payment_jfin layout, whose root is a ConstraintLayout holding an
 * included loading layout and a WebView. Both inflate overloads end in bind. bind looks up each
 * required child by ID and returns a binding that holds all of them. If any child is absent, it
 * throws an exception that names the first ID it could not find.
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

public final class ActivityOtherPaymentJfinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final WebView wvCreditCard;

  private ActivityOtherPaymentJfinBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityOtherPaymentJfinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherPaymentJfinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when the caller wants attaching. That way root is the
    // layout's own root view rather than parent, which bind needs because it casts that root to
    // ConstraintLayout. parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_other_payment_jfin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherPaymentJfinBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of this block, which skips the return and lands on the throw below.
    // For example, if the layout lacks wvCreditCard, id is left at R.id.wvCreditCard and the
    // message names that resource.
    missingId: {
      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The included layout is bound before the WebView is looked up.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.wvCreditCard;
      WebView wvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (wvCreditCard == null) {
        break missingId;
      }

      return new ActivityOtherPaymentJfinBinding((ConstraintLayout) rootView, binding_includeLoading,
          wvCreditCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
