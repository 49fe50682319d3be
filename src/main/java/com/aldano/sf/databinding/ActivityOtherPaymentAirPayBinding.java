/*
 * View binding for the AirPay payment screen: it inflates that layout and exposes its root, the
 * included loading view and a web view. bind looks up each required child by id and throws as soon
 * as one is absent. inflate always inflates without attaching and adds the root to the parent
 * itself.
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

public final class ActivityOtherPaymentAirPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final WebView wvCreditCard;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ActivityOtherPaymentAirPayBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityOtherPaymentAirPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherPaymentAirPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root comes back directly, then added on the next
    // line. If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_other_payment_air_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherPaymentAirPayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // The labeled block lets a failed lookup jump to the error path with id still set to the
    // missing view. Reaching the return means both views exist.
    missingId: {
      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The included layout gets its own binding wrapped around the view that was found.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.wvCreditCard;
      WebView wvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (wvCreditCard == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new ActivityOtherPaymentAirPayBinding((ConstraintLayout) rootView,
          binding_includeLoading, wvCreditCard);
    }
    // The message ends with the full resource name of the missing view, such as the entry
    // wvCreditCard when the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
