/*
 * Holds the root ConstraintLayout of the reward header layout and five TextViews found by id.
 * inflate creates the layout, attaching it to the parent by hand when asked, and hands it to bind.
 * bind looks the views up in a fixed order and builds the object only when all five are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing one.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class RewardHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemark2;

  @NonNull
  public final TextView tvRewardBalance;

  @NonNull
  public final TextView tvRewardBalanceLabel;

  @NonNull
  public final TextView tvRewardBalanceUnit;

  private RewardHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvRemark,
      @NonNull TextView tvRemark2, @NonNull TextView tvRewardBalance,
      @NonNull TextView tvRewardBalanceLabel, @NonNull TextView tvRewardBalanceUnit) {
    this.rootView = rootView;
    this.tvRemark = tvRemark;
    this.tvRemark2 = tvRemark2;
    this.tvRewardBalance = tvRewardBalance;
    this.tvRewardBalanceLabel = tvRewardBalanceLabel;
    this.tvRewardBalanceUnit = tvRewardBalanceUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view itself. With attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.reward_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so on a break id names the first missing view in
    // order. For example, if tvRemark2 is absent, the message reports tvRemark2 and the later
    // three are never looked up.
    missingId: {
      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRemark2;
      TextView tvRemark2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark2 == null) {
        break missingId;
      }

      id = R.id.tvRewardBalance;
      TextView tvRewardBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardBalance == null) {
        break missingId;
      }

      id = R.id.tvRewardBalanceLabel;
      TextView tvRewardBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvRewardBalanceUnit;
      TextView tvRewardBalanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardBalanceUnit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new RewardHeaderBinding((ConstraintLayout) rootView, tvRemark, tvRemark2,
          tvRewardBalance, tvRewardBalanceLabel, tvRewardBalanceUnit);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
