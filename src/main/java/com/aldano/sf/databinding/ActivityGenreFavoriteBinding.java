/*
 * Builds a typed holder for the genre-favorite layout. The layout has a scrolling content area
 * with a Flow helper for chips, header and description text, an OK button, top and bottom bar
 * views with shadows and spacers, and an included loading panel. inflate builds the tree and
 * forwards it to bind. bind performs fourteen ID lookups plus a cast of the root, and returns the
 * holder only if nothing is missing. Here the root is exposed as clMain.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.aldano.sf.R;

public final class ActivityGenreFavoriteBinding implements ViewBinding {
 /**
  * Same object as clMain; getRoot returns this one.
  */
 @NonNull private final ConstraintLayout rootView;

 @NonNull public final MaterialButton btnOk;

 @NonNull public final ConstraintLayout clContent;

 @NonNull public final ConstraintLayout clMain;

 /**
  * Flow is a ConstraintLayout helper that sits in the view tree, so it is found by ID like any
  * other child.
  */
 @NonNull public final Flow fChip;

 /**
  * Nested holder for the included loading layout.
  */
 @NonNull public final LoadingBinding includeLoading;

 @NonNull public final ScrollView svContent;

 @NonNull public final TextView tvDescription;

 @NonNull public final TextView tvHeader;

 @NonNull public final TextView tvTitle;

 @NonNull public final View vBottomBar;

 @NonNull public final View vBottomBarMargin;

 @NonNull public final View vShadowBottomBar;

 @NonNull public final View vShadowToolBar;

 @NonNull public final View vToolBar;

 @NonNull public final View vToolBarMargin;

 private ActivityGenreFavoriteBinding(@NonNull ConstraintLayout rootView,
     @NonNull MaterialButton btnOk, @NonNull ConstraintLayout clContent,
     @NonNull ConstraintLayout clMain, @NonNull Flow fChip, @NonNull LoadingBinding includeLoading,
     @NonNull ScrollView svContent, @NonNull TextView tvDescription, @NonNull TextView tvHeader,
     @NonNull TextView tvTitle, @NonNull View vBottomBar, @NonNull View vBottomBarMargin,
     @NonNull View vShadowBottomBar, @NonNull View vShadowToolBar, @NonNull View vToolBar,
     @NonNull View vToolBarMargin) {
   this.rootView = rootView;
   this.btnOk = btnOk;
   this.clContent = clContent;
   this.clMain = clMain;
   this.fChip = fChip;
   this.includeLoading = includeLoading;
   this.svContent = svContent;
   this.tvDescription = tvDescription;
   this.tvHeader = tvHeader;
   this.tvTitle = tvTitle;
   this.vBottomBar = vBottomBar;
   this.vBottomBarMargin = vBottomBarMargin;
   this.vShadowBottomBar = vShadowBottomBar;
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
 public static ActivityGenreFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
   // No parent and no attaching; the returned root has no container layout params until the caller
   // adds it.
   return inflate(inflater, null, false);
 }

 @NonNull
 public static ActivityGenreFavoriteBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // parent is used only to build layout params. Attaching is done explicitly below and requires a
   // non-null parent when attachToParent is true.
   View root = inflater.inflate(R.layout.activity_genre_favorite, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static ActivityGenreFavoriteBinding bind(@NonNull View rootView) {
   // The body of this method is generated in a way you would not otherwise write.
   int id;
   // Every break follows an assignment to id, so after the block id names the first missing child
   // for the message below.
   missingId: {
     // Lookups run in this order, and only the first missing ID is reported even if several are
     // absent.
     id = R.id.btnOk;
     MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
     if (btnOk == null) {
       break missingId;
     }

     id = R.id.clContent;
     ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
     if (clContent == null) {
       break missingId;
     }

     // The root cast comes after the btnOk and clContent lookups. If the root has the wrong type
     // and btnOk is also absent, the NullPointerException for btnOk is thrown instead of a
     // ClassCastException.
     ConstraintLayout clMain = (ConstraintLayout) rootView;

     id = R.id.fChip;
     // The helper must have this ID somewhere below the root; a null here ends the block with id
     // set to R.id.fChip.
     Flow fChip = ViewBindings.findChildViewById(rootView, id);
     if (fChip == null) {
       break missingId;
     }

     id = R.id.includeLoading;
     View includeLoading = ViewBindings.findChildViewById(rootView, id);
     if (includeLoading == null) {
       break missingId;
     }
     // The included subtree gets its own holder once its root view is found.
     LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

     id = R.id.svContent;
     ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
     if (svContent == null) {
       break missingId;
     }

     id = R.id.tvDescription;
     TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
     if (tvDescription == null) {
       break missingId;
     }

     id = R.id.tvHeader;
     TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
     if (tvHeader == null) {
       break missingId;
     }

     id = R.id.tvTitle;
     TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
     if (tvTitle == null) {
       break missingId;
     }

     id = R.id.vBottomBar;
     View vBottomBar = ViewBindings.findChildViewById(rootView, id);
     if (vBottomBar == null) {
       break missingId;
     }

     id = R.id.vBottomBarMargin;
     View vBottomBarMargin = ViewBindings.findChildViewById(rootView, id);
     if (vBottomBarMargin == null) {
       break missingId;
     }

     id = R.id.vShadowBottomBar;
     View vShadowBottomBar = ViewBindings.findChildViewById(rootView, id);
     if (vShadowBottomBar == null) {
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

     // Last of the fourteen lookups.
     id = R.id.vToolBarMargin;
     View vToolBarMargin = ViewBindings.findChildViewById(rootView, id);
     if (vToolBarMargin == null) {
       break missingId;
     }

     // Reached only when every lookup succeeded; the root is passed both as rootView and as
     // clMain.
     return new ActivityGenreFavoriteBinding((ConstraintLayout) rootView, btnOk, clContent, clMain,
         fChip, binding_includeLoading, svContent, tvDescription, tvHeader, tvTitle, vBottomBar,
         vBottomBarMargin, vShadowBottomBar, vShadowToolBar, vToolBar, vToolBarMargin);
   }
   // For example, a layout without svContent leaves id equal to R.id.svContent, and the message
   // ends with that resource name.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
