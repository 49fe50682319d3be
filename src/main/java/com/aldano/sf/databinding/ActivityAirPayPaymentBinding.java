/*
 * Binds the views of the activity_air_pay_payment layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up each required child by id and
 * wraps the two included layouts in their own bindings. It builds an instance only when every view
 * is found; otherwise it throws, naming the first missing id. getRoot returns the ConstraintLayout
 * root.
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

public final class ActivityAirPayPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountdownBinding includeCountDown;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBarMargin;

  @NonNull
  public final WebView wvCreditCard;

  private ActivityAirPayPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountdownBinding includeCountDown, @NonNull LoadingBinding includeLoading,
      @NonNull View vShadowToolBar, @NonNull View vToolBarMargin, @NonNull WebView wvCreditCard) {
    this.rootView = rootView;
    this.includeCountDown = includeCountDown;
    this.includeLoading = includeLoading;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.wvCreditCard = wvCreditCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirPayPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirPayPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params for that parent. Attaching happens separately below, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_air_pay_payment, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirPayPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id. Success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.includeCountDown;
      View includeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (includeCountDown == null) {
        break missingId;
      }
      // The included view is wrapped by CountdownBinding, so the field holds a binding, not a raw
      // View.
      CountdownBinding binding_includeCountDown = CountdownBinding.bind(includeCountDown);

      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.vShadowToolBar;
      View vShadowToolBar = ViewBindings.findChildViewById(rootView, id);
      if (vShadowToolBar == null) {
        break missingId;
      }

      id = R.id.vToolBarMargin;
      View vToolBarMargin = ViewBindings.findChildViewById(rootView, id);
      if (vToolBarMargin == null) {
        break missingId;
      }

      id = R.id.wvCreditCard;
      WebView wvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (wvCreditCard == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; a root of another type
      // throws ClassCastException.
      return new ActivityAirPayPaymentBinding((ConstraintLayout) rootView, binding_includeCountDown,
          binding_includeLoading, vShadowToolBar, vToolBarMargin, wvCreditCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
