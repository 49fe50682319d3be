/*
 * Binds the viewholder_item_voucher layout: a FrameLayout root with a LinearLayout container, a
 * status ImageView, four TextViews and a plain View line. Callers inflate or bind once and then
 * read the public fields directly. bind checks the seven children in declaration order and throws
 * for the first absent one, so the fields are never null after construction.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ViewholderItemVoucherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by id like the others, so it is a descendant of the root, not the root itself.
   */
  @NonNull
  public final LinearLayout frameItem;

  @NonNull
  public final ImageView ivStatusVoucher;

  @NonNull
  public final TextView tvDes1;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final TextView tvDes3;

  @NonNull
  public final TextView tvStatusUse;

  /**
   * Typed as plain View, so the lookup accepts a widget of any class with id vLine.
   */
  @NonNull
  public final View vLine;

  private ViewholderItemVoucherBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout frameItem, @NonNull ImageView ivStatusVoucher,
      @NonNull TextView tvDes1, @NonNull TextView tvDes2, @NonNull TextView tvDes3,
      @NonNull TextView tvStatusUse, @NonNull View vLine) {
    this.rootView = rootView;
    this.frameItem = frameItem;
    this.ivStatusVoucher = ivStatusVoucher;
    this.tvDes1 = tvDes1;
    this.tvDes2 = tvDes2;
    this.tvDes3 = tvDes3;
    this.tvStatusUse = tvStatusUse;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderItemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes produce no layout params until the caller adds
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderItemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false turns the root's layout_ attributes into
    // params; attachToParent true then calls addView, which needs parent non-null.
    View root = inflater.inflate(R.layout.viewholder_item_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderItemVoucherBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing tvDes2 stops the walk after frameItem, ivStatusVoucher and tvDes1 were found;
    // those views are discarded with the exception.
    missingId: {
      id = R.id.frameItem;
      // The generic lookup result is cast to LinearLayout on assignment, so a view of another
      // class under this id throws ClassCastException rather than the missing-view exception.
      LinearLayout frameItem = ViewBindings.findChildViewById(rootView, id);
      if (frameItem == null) {
        break missingId;
      }

      id = R.id.ivStatusVoucher;
      ImageView ivStatusVoucher = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusVoucher == null) {
        break missingId;
      }

      id = R.id.tvDes1;
      TextView tvDes1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.tvDes2;
      TextView tvDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.tvDes3;
      TextView tvDes3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDes3 == null) {
        break missingId;
      }

      id = R.id.tvStatusUse;
      TextView tvStatusUse = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusUse == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException even after all seven
      // children were found.
      return new ViewholderItemVoucherBinding((FrameLayout) rootView, frameItem, ivStatusVoucher,
          tvDes1, tvDes2, tvDes3, tvStatusUse, vLine);
    }
    // getResourceName gives the package-qualified name, for example com.aldano.sf:id/vLine when
    // the line view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
