/*
 * View binding for the credit-card payment screen: it inflates that layout and holds its
 * ConstraintLayout root, the included loading view and a web view. bind resolves the required
 * children in order and throws at the first one missing. inflate inflates without attaching and
 * then adds the root to the parent by hand.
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

public final class ActivityOtherPaymentCreditCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final WebView wvCreditCard;

  /**
   * Reachable only through bind, so every field is non-null once constructed.
   */
  private ActivityOtherPaymentCreditCardBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityOtherPaymentCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherPaymentCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is returned directly, and attached by hand when asked. A null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_other_payment_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherPaymentCreditCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // id is set before each lookup, so a break leaves the id of the view not found. Falling
    // through to the return means every view was present.
    missingId: {
      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Wraps the included loading layout in its own binding.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.wvCreditCard;
      WebView wvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (wvCreditCard == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ActivityOtherPaymentCreditCardBinding((ConstraintLayout) rootView,
          binding_includeLoading, wvCreditCard);
    }
    // The resource name of the missing id goes into the NullPointerException message, for example
    // one ending in includeLoading when the include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
