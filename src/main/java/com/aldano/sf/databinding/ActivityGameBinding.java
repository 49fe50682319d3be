/*
 * Gives typed access to the game screen layout: a web view, a title, toolbar and bottom-bar spacer
 * views, and an included loading panel. inflate creates the tree, attached or detached, and passes
 * it to bind. bind resolves every required child by ID before building the holder and stops with
 * an exception at the first absent one.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityGameBinding implements ViewBinding {
 /**
  * Same instance as clRoot and returned by getRoot.
  */
 @NonNull private final ConstraintLayout rootView;

 @NonNull public final ConstraintLayout clRoot;

 /**
  * Holder over the included loading subtree rather than its bare root view.
  */
 @NonNull public final LoadingBinding includeLoading;

 @NonNull public final TextView tvTitle;

 @NonNull public final View vBottomBarMargin;

 @NonNull public final View vShadowToolBar;

 @NonNull public final View vToolBar;

 @NonNull public final View vToolBarMargin;

 @NonNull public final WebView webView;

 private ActivityGameBinding(@NonNull ConstraintLayout rootView,
     @NonNull ConstraintLayout clRoot, @NonNull LoadingBinding includeLoading,
     @NonNull TextView tvTitle, @NonNull View vBottomBarMargin, @NonNull View vShadowToolBar,
     @NonNull View vToolBar, @NonNull View vToolBarMargin, @NonNull WebView webView) {
   this.rootView = rootView;
   this.clRoot = clRoot;
   this.includeLoading = includeLoading;
   this.tvTitle = tvTitle;
   this.vBottomBarMargin = vBottomBarMargin;
   this.vShadowToolBar = vShadowToolBar;
   this.vToolBar = vToolBar;
   this.vToolBarMargin = vToolBarMargin;
   this.webView = webView;
 }

 @Override
 @NonNull
 public ConstraintLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
   // Convenience form with no parent and no attaching; the caller adds the returned root wherever
   // it needs it.
   return inflate(inflater, null, false);
 }

 @NonNull
 public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // parent only supplies layout params here. Attaching happens below, so a true attachToParent
   // needs a non-null parent.
   View root = inflater.inflate(R.layout.activity_game, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static ActivityGameBinding bind(@NonNull View rootView) {
   // The body of this method is generated in a way you would not otherwise write.
   int id;
   // id is assigned before each null check, so breaking out of the block leaves it holding the
   // missing child's ID.
   missingId: {
     // The root doubles as clRoot; a root of the wrong type throws ClassCastException before any
     // lookup.
     ConstraintLayout clRoot = (ConstraintLayout) rootView;

     id = R.id.includeLoading;
     View includeLoading = ViewBindings.findChildViewById(rootView, id);
     if (includeLoading == null) {
       break missingId;
     }
     // The included layout is wrapped in its own holder once its root has been found.
     LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

     id = R.id.tvTitle;
     TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
     if (tvTitle == null) {
       break missingId;
     }

     id = R.id.vBottomBarMargin;
     View vBottomBarMargin = ViewBindings.findChildViewById(rootView, id);
     if (vBottomBarMargin == null) {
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

     id = R.id.webView;
     // The WebView is looked up last, so a layout lacking it still runs all six earlier lookups
     // before failing.
     WebView webView = ViewBindings.findChildViewById(rootView, id);
     if (webView == null) {
       break missingId;
     }

     // Reached only after all seven lookups returned non-null views.
     return new ActivityGameBinding((ConstraintLayout) rootView, clRoot, binding_includeLoading,
         tvTitle, vBottomBarMargin, vShadowToolBar, vToolBar, vToolBarMargin, webView);
   }
   // getResourceName yields a package:type/entry name, so a missing webView produces a message
   // ending in id/webView.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
