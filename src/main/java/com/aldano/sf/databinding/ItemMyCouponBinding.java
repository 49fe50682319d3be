/*
 * Wraps one inflated coupon list-item layout and keeps direct references to its thirteen child
 * views, so callers can read and update them without repeated lookups. The inflate overloads
 * create the view tree and hand it to bind. bind resolves every child by ID and either builds the
 * binding or throws, naming the first ID it could not find. Once built, an instance only stores
 * these references, and getRoot returns the ConstraintLayout that was passed to bind.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ItemMyCouponBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMinus;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final Group groupEdit;

  @NonNull
  public final Group groupUse;

  @NonNull
  public final ImageView ivPrivilege;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrivilegeFull;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vLine;

  /**
   * Private so that instances come only from bind, which first checks that every argument was
   * found in the tree.
   */
  private ItemMyCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnMinus,
      @NonNull ImageButton btnPlus, @NonNull Group groupEdit, @NonNull Group groupUse,
      @NonNull ImageView ivPrivilege, @NonNull TextView tvCount, @NonNull TextView tvDescription,
      @NonNull TextView tvPrivilegeFull, @NonNull TextView tvRight, @NonNull TextView tvRightLabel,
      @NonNull TextView tvTitle, @NonNull View vBackground, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.groupEdit = groupEdit;
    this.groupUse = groupUse;
    this.ivPrivilege = ivPrivilege;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvPrivilegeFull = tvPrivilegeFull;
    this.tvRight = tvRight;
    this.tvRightLabel = tvRightLabel;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Attaching happens separately below, so
    // bind always receives the item's own root rather than the parent. Passing attachToParent as
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCouponBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID that was missing.
    // For example, if tvCount is absent, the lookups up to ivPrivilege succeed, id is R.id.tvCount
    // when the break happens, and the exception below names that resource.
    missingId: {
      id = R.id.btnMinus;
      ImageButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      ImageButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.groupEdit;
      Group groupEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupEdit == null) {
        break missingId;
      }

      id = R.id.groupUse;
      Group groupUse = ViewBindings.findChildViewById(rootView, id);
      if (groupUse == null) {
        break missingId;
      }

      id = R.id.ivPrivilege;
      ImageView ivPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivilege == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPrivilegeFull;
      TextView tvPrivilegeFull = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeFull == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvRightLabel;
      TextView tvRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast requires the layout's
      // root to be a ConstraintLayout, otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      return new ItemMyCouponBinding((ConstraintLayout) rootView, btnMinus, btnPlus, groupEdit,
          groupUse, ivPrivilege, tvCount, tvDescription, tvPrivilegeFull, tvRight, tvRightLabel,
          tvTitle, vBackground, vLine);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
