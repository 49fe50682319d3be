/*
 * Wraps the view tree of the activity_privilege_purchase layout in an object whose final fields
 * point at its named views, so callers reach each view without repeated lookups. Both inflate
 * overloads end in bind. bind resolves every required id under the root in a fixed order. It then
 * either builds the object through the private constructor or throws as soon as it meets the first
 * id with no view. The root itself doubles as clRoot, and the included loading view is exposed as
 * a nested LoadingBinding rather than a plain View.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityPrivilegePurchaseBinding implements ViewBinding {
  /**
   * Same object as clRoot; getRoot hands this reference back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final FrameLayout fragmentPayment;

  @NonNull
  public final Group groupFriend;

  /**
   * Not a view but a nested binding, built by LoadingBinding.bind from the view found under
   * R.id.includeLoading, so the included layout's children are reached through this field.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMessageLengthCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvProductLabel;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final View vSeparate;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Private, so instances come only from bind, which returns before calling this if any lookup
   * fails; every argument is therefore non-null.
   */
  private ActivityPrivilegePurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEdit, @NonNull ConstraintLayout clRoot, @NonNull EditText etMessage,
      @NonNull FrameLayout fragmentPayment, @NonNull Group groupFriend,
      @NonNull LoadingBinding includeLoading, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivProduct, @NonNull LinearLayout llItem, @NonNull ScrollView svContent,
      @NonNull TextView tvHeader, @NonNull TextView tvMessageLengthCount, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceLabel, @NonNull TextView tvProduct,
      @NonNull TextView tvProductLabel, @NonNull TextView tvProductName,
      @NonNull TextView tvReceiver, @NonNull TextView tvTotal, @NonNull View vSeparate,
      @NonNull View vShadowToolBar, @NonNull View vToolBar, @NonNull View vToolBarMargin) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.clRoot = clRoot;
    this.etMessage = etMessage;
    this.fragmentPayment = fragmentPayment;
    this.groupFriend = groupFriend;
    this.includeLoading = includeLoading;
    this.ivAvatar = ivAvatar;
    this.ivProduct = ivProduct;
    this.llItem = llItem;
    this.svContent = svContent;
    this.tvHeader = tvHeader;
    this.tvMessageLengthCount = tvMessageLengthCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceLabel = tvPriceLabel;
    this.tvProduct = tvProduct;
    this.tvProductLabel = tvProductLabel;
    this.tvProductName = tvProductName;
    this.tvReceiver = tvReceiver;
    this.tvTotal = tvTotal;
    this.vSeparate = vSeparate;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  /**
   * Returns the exact root passed to bind, which is also the object held in clRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result detached, so the caller decides where the root
   * goes.
   */
  @NonNull
  public static ActivityPrivilegePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced by addView.
   */
  @NonNull
  public static ActivityPrivilegePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater returns the parent rather than the
    // inflated root when attaching, and bind needs the layout root; parent is still passed so the
    // root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_privilege_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id with no matching view under rootView;
   * a root that is not a ConstraintLayout fails with ClassCastException at the clRoot cast, but
   * only after btnEdit has been found.
   */
  @NonNull
  public static ActivityPrivilegePurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup jumps to one shared error path with id still set to the id being
    // searched; running off the end of the block is impossible because its last statement returns.
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest one here is
      // reported.
      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // The root itself serves as clRoot, so it is cast rather than searched for and needs no null
      // check.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fragmentPayment;
      FrameLayout fragmentPayment = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPayment == null) {
        break missingId;
      }

      id = R.id.groupFriend;
      Group groupFriend = ViewBindings.findChildViewById(rootView, id);
      if (groupFriend == null) {
        break missingId;
      }

      // The include is first found as a plain View.
      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Only once the include is known to exist is it wrapped, so a missing include is reported as
      // includeLoading rather than failing inside LoadingBinding.bind.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.llItem;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessageLengthCount;
      TextView tvMessageLengthCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLengthCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceLabel;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tvProductLabel;
      TextView tvProductLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProductLabel == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvReceiver;
      TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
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

      // Reached only when all lookups succeeded; rootView is passed both as the root and, through
      // clRoot, as a named field.
      return new ActivityPrivilegePurchaseBinding((ConstraintLayout) rootView, btnEdit, clRoot,
          etMessage, fragmentPayment, groupFriend, binding_includeLoading, ivAvatar, ivProduct,
          llItem, svContent, tvHeader, tvMessageLengthCount, tvName, tvPrice, tvPriceLabel,
          tvProduct, tvProductLabel, tvProductName, tvReceiver, tvTotal, vSeparate, vShadowToolBar,
          vToolBar, vToolBarMargin);
    }
    // Example: if every view up to groupFriend is present but the includeLoading view is absent,
    // id still equals R.id.includeLoading here. getResourceName then yields a name of the form
    // package:id/includeLoading, and the message reads "Missing required view with ID: " followed
    // by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
