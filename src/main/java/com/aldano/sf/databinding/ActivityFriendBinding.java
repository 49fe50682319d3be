/*
 * Builds a typed holder for the friend screen layout, with direct fields for its toolbar views,
 * tab strip, pager, add button, title and an included loading panel. Either inflate overload
 * creates the view tree and hands it to bind. bind looks up each required child by ID and
 * constructs the holder only once every lookup has succeeded. bind can also be called on a tree
 * inflated elsewhere, and because the fields are final a holder always reflects the one tree it
 * was bound to.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.view.TabLayoutCustomIndicator;

public final class ActivityFriendBinding implements ViewBinding {
 /**
  * Same object as clRoot, kept private so callers reach it through getRoot.
  */
 @NonNull private final ConstraintLayout rootView;

 @NonNull public final ConstraintLayout clRoot;

 @NonNull public final ImageButton ibtnAdd;

 /**
  * Nested holder over the included loading layout rather than a plain View, so its own children
  * are reached through it.
  */
 @NonNull public final LoadingBinding includeLoading;

 @NonNull public final TabLayoutCustomIndicator tabLayout;

 @NonNull public final TextView tvTitle;

 @NonNull public final View vSeparate;

 @NonNull public final View vShadowToolBar;

 @NonNull public final View vToolBar;

 @NonNull public final View vToolBarMargin;

 @NonNull public final ViewPager viewPager;

 private ActivityFriendBinding(@NonNull ConstraintLayout rootView,
     @NonNull ConstraintLayout clRoot, @NonNull ImageButton ibtnAdd,
     @NonNull LoadingBinding includeLoading, @NonNull TabLayoutCustomIndicator tabLayout,
     @NonNull TextView tvTitle, @NonNull View vSeparate, @NonNull View vShadowToolBar,
     @NonNull View vToolBar, @NonNull View vToolBarMargin, @NonNull ViewPager viewPager) {
   this.rootView = rootView;
   this.clRoot = clRoot;
   this.ibtnAdd = ibtnAdd;
   this.includeLoading = includeLoading;
   this.tabLayout = tabLayout;
   this.tvTitle = tvTitle;
   this.vSeparate = vSeparate;
   this.vShadowToolBar = vShadowToolBar;
   this.vToolBar = vToolBar;
   this.vToolBarMargin = vToolBarMargin;
   this.viewPager = viewPager;
 }

 @Override
 @NonNull
 public ConstraintLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater) {
   // With no parent the root gets no container-supplied layout params and is returned detached.
   return inflate(inflater, null, false);
 }

 @NonNull
 public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // Passing parent with attach set to false lets the parent supply layout params for the root,
   // while attaching stays under this method's control. When attachToParent is true, parent must
   // be non-null because addView is called on it.
   View root = inflater.inflate(R.layout.activity_friend, parent, false);
   if (attachToParent) {
     parent.addView(root);
   }
   return bind(root);
 }

 @NonNull
 public static ActivityFriendBinding bind(@NonNull View rootView) {
   // The body of this method is generated in a way you would not otherwise write.
   int id;
   // Each break out of this block comes right after id is assigned. After the block, id therefore
   // names the first child that was not found, and the two lines below turn it into the exception
   // message.
   missingId: {
     // The root itself serves as clRoot, because the child lookup searches only below the root. A
     // root that is not a ConstraintLayout throws ClassCastException here, before any lookup runs.
     ConstraintLayout clRoot = (ConstraintLayout) rootView;

     id = R.id.ibtnAdd;
     // Lookups run in this fixed order, and the first null result ends the block with id still set
     // to this ID.
     ImageButton ibtnAdd = ViewBindings.findChildViewById(rootView, id);
     if (ibtnAdd == null) {
       break missingId;
     }

     id = R.id.includeLoading;
     View includeLoading = ViewBindings.findChildViewById(rootView, id);
     if (includeLoading == null) {
       break missingId;
     }
     // The included subtree is bound by its own holder, so its children are checked separately
     // from this layout's.
     LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

     id = R.id.tabLayout;
     TabLayoutCustomIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
     if (tabLayout == null) {
       break missingId;
     }

     id = R.id.tvTitle;
     TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
     if (tvTitle == null) {
       break missingId;
     }

     id = R.id.vSeparate;
     View vSeparate = ViewBindings.findChildViewById(rootView, id);
     if (vSeparate == null) {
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

     id = R.id.viewPager;
     ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
     if (viewPager == null) {
       break missingId;
     }

     // Reached only when all nine lookups returned non-null views.
     return new ActivityFriendBinding((ConstraintLayout) rootView, clRoot, ibtnAdd,
         binding_includeLoading, tabLayout, tvTitle, vSeparate, vShadowToolBar, vToolBar,
         vToolBarMargin, viewPager);
   }
   // For example, if tvTitle is absent, id equals R.id.tvTitle here and the message ends with that
   // ID's full resource name.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
