/*
 * Gives typed access to the views of the activity_privilege_purchase_complete layout through final
 * fields filled once at construction. Either inflate overload inflates the layout detached,
 * optionally adds it to a parent, and hands the root to bind. bind resolves each required id below
 * the root in a fixed order, wraps the included loading view in a LoadingBinding, and throws
 * naming the first id it cannot find. The root is stored a second time as clRoot.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityPrivilegePurchaseCompleteBinding implements ViewBinding {
  /**
   * Same reference as clRoot; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChooseLocation;

  @NonNull
  public final Button btnMyPrivilege;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A nested binding rather than a view, created from the view found under R.id.includeLoading.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomBarMargin;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Private, so objects are only built by bind after every lookup has produced a non-null view.
   */
  private ActivityPrivilegePurchaseCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChooseLocation, @NonNull Button btnMyPrivilege,
      @NonNull ConstraintLayout clRoot, @NonNull LoadingBinding includeLoading,
      @NonNull ImageView ivGift, @NonNull TextView tvDescription, @NonNull TextView tvHeader,
      @NonNull TextView tvTitle, @NonNull View vBottomBarMargin, @NonNull View vShadowToolBar,
      @NonNull View vToolBar, @NonNull View vToolBarMargin) {
    this.rootView = rootView;
    this.btnChooseLocation = btnChooseLocation;
    this.btnMyPrivilege = btnMyPrivilege;
    this.clRoot = clRoot;
    this.includeLoading = includeLoading;
    this.ivGift = ivGift;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
    this.vBottomBarMargin = vBottomBarMargin;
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
  public static ActivityPrivilegePurchaseCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityPrivilegePurchaseCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, which bind needs, instead of the
    // parent; passing parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.activity_privilege_purchase_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only after both buttons are found, so a root of another
   * type that also lacks a button reports the missing button instead of a ClassCastException.
   */
  @NonNull
  public static ActivityPrivilegePurchaseCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id still holding the id searched for, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.id.btnChooseLocation;
      Button btnChooseLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseLocation == null) {
        break missingId;
      }

      id = R.id.btnMyPrivilege;
      Button btnMyPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (btnMyPrivilege == null) {
        break missingId;
      }

      // The root itself is clRoot, so it is cast rather than looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so a missing include is reported by its own
      // id.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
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

      // Reached only when every lookup above found its view.
      return new ActivityPrivilegePurchaseCompleteBinding((ConstraintLayout) rootView,
          btnChooseLocation, btnMyPrivilege, clRoot, binding_includeLoading, ivGift, tvDescription,
          tvHeader, tvTitle, vBottomBarMargin, vShadowToolBar, vToolBar, vToolBarMargin);
    }
    // Example: if both buttons and includeLoading are found but ivGift is absent, id is
    // R.id.ivGift here. The thrown message ends with a resource name of the form
    // package:id/ivGift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
