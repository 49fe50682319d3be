/*
 * Plain view binding for fragment_my_coupon_list that holds the root ConstraintLayout, a
 * RecyclerView and a TextView, with no observers or dirty flags. inflate builds the tree, and bind
 * looks up both children by id, failing at once with the name of the first one missing.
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

public final class FragmentMyCouponListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMyCoupon;

  @NonNull
  public final TextView tvNoCoupon;

  private FragmentMyCouponListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMyCoupon, @NonNull TextView tvNoCoupon) {
    this.rootView = rootView;
    this.rvMyCoupon = rvMyCoupon;
    this.tvNoCoupon = tvNoCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root itself. With attachToParent true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_my_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCouponListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view. For
    // example, if rvMyCoupon is found but tvNoCoupon is not, the error names tvNoCoupon.
    missingId: {
      id = R.id.rvMyCoupon;
      RecyclerView rvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tvNoCoupon;
      TextView tvNoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoupon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentMyCouponListBinding((ConstraintLayout) rootView, rvMyCoupon, tvNoCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
