/*
 * Gives typed access to the inbox layout: a RecyclerView, a header, toolbar shadow and spacer
 * views, and an included loading panel. inflate creates the tree and forwards it to bind. bind
 * resolves each child by ID in a fixed order and builds the holder only when none is missing.
 * Otherwise it reports the first absent ID in a NullPointerException.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityInboxBinding implements ViewBinding {
 /**
  * Same object as clMain, exposed through getRoot.
  */
 @NonNull private final ConstraintLayout rootView;

 @NonNull public final ConstraintLayout clMain;

 /**
  * Holder over the included loading layout, not the bare included view.
  */
 @NonNull public final LoadingBinding includeLoading;

 @NonNull public final RecyclerView recyclerView;

 @NonNull public final TextView tvHeader;

 @NonNull public final View vShadowToolBar;

 @NonNull public final View vToolBar;

 @NonNull public final View vToolBarMargin;

 private ActivityInboxBinding(@NonNull ConstraintLayout rootView,
     @NonNull ConstraintLayout clMain, @NonNull LoadingBinding includeLoading,
     @NonNull RecyclerView recyclerView, @NonNull TextView tvHeader,
     @NonNull View vShadowToolBar, @NonNull View vToolBar, @NonNull View vToolBarMargin) {
   this.rootView = rootView;
   this.clMain = clMain;
   this.includeLoading = includeLoading;
   this.recyclerView = recyclerView;
   this.tvHeader = tvHeader;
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
 public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater) {
   // Detached form: no parent is given and nothing is attached.
   return inflate(inflater, null, false);
 }

 @NonNull
 public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // parent supplies layout params for the root. Attaching is done by hand below, so
   // attachToParent set to true needs a non-null parent.
   View root = inflater.inflate(R.layout.activity_inbox, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static ActivityInboxBinding bind(@NonNull View rootView) {
   // The body of this method is generated in a way you would not otherwise write.
   int id;
   // id is set before each null check, so breaking out leaves it naming the missing child.
   missingId: {
     // The root is used as clMain directly, since lookups search only below it. A root of the
     // wrong type throws ClassCastException before any lookup.
     ConstraintLayout clMain = (ConstraintLayout) rootView;

     id = R.id.includeLoading;
     View includeLoading = ViewBindings.findChildViewById(rootView, id);
     if (includeLoading == null) {
       break missingId;
     }
     // The included subtree is wrapped in its own holder.
     LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

     id = R.id.recyclerView;
     RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
     if (recyclerView == null) {
       break missingId;
     }

     id = R.id.tvHeader;
     TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
     if (tvHeader == null) {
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

     // Reached only when all five lookups returned non-null views.
     return new ActivityInboxBinding((ConstraintLayout) rootView, clMain, binding_includeLoading,
         recyclerView, tvHeader, vShadowToolBar, vToolBar, vToolBarMargin);
   }
   // The ID is turned into its resource name, so a missing recyclerView gives a message ending in
   // id/recyclerView.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
