/*
 * Builds a typed holder for a payment layout: a web view, toolbar shadow and spacer views, and two
 * included layouts, a countdown and a loading panel, each wrapped in its own holder. inflate
 * builds the tree and forwards it to bind. bind resolves the five children by ID and constructs
 * the holder only if all are present. The root is reachable only through getRoot.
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

public final class ActivityJfinPaymentBinding implements ViewBinding {
 @NonNull private final ConstraintLayout rootView;

 /**
  * Nested holder for the included countdown layout.
  */
 @NonNull public final CountdownBinding includeCountDown;

 @NonNull public final LoadingBinding includeLoading;

 @NonNull public final View vShadowToolBar;

 @NonNull public final View vToolBarMargin;

 @NonNull public final WebView wvCreditCard;

 private ActivityJfinPaymentBinding(@NonNull ConstraintLayout rootView,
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
 public static ActivityJfinPaymentBinding inflate(@NonNull LayoutInflater inflater) {
   // Detached form with no parent.
   return inflate(inflater, null, false);
 }

 @NonNull
 public static ActivityJfinPaymentBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // parent only provides layout params here. With attachToParent set to true it must be non-null,
   // since addView is called on it.
   View root = inflater.inflate(R.layout.activity_jfin_payment, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static ActivityJfinPaymentBinding bind(@NonNull View rootView) {
   // The body of this method is generated in a way you would not otherwise write.
   int id;
   // Each break follows an assignment to id, so id names the missing child after the block.
   missingId: {
     id = R.id.includeCountDown;
     View includeCountDown = ViewBindings.findChildViewById(rootView, id);
     if (includeCountDown == null) {
       break missingId;
     }
     // The countdown subtree is bound by its own holder before the remaining lookups run.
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

     // Unlike the sibling holders, the root is cast only here, after all lookups. A root that is
     // not a ConstraintLayout passes every lookup and then throws ClassCastException.
     return new ActivityJfinPaymentBinding((ConstraintLayout) rootView, binding_includeCountDown,
         binding_includeLoading, vShadowToolBar, vToolBarMargin, wvCreditCard);
   }
   // For example, a missing wvCreditCard leaves id equal to R.id.wvCreditCard and the message ends
   // with its resource name.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
