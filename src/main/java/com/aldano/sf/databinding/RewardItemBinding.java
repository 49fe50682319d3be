/*
 * Holds direct references to the views of the reward_item layout so callers can reach them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up each required child by ID in a fixed order and fails fast with a NullPointerException
 * naming the first one that is absent. The resulting object cannot change afterwards: every view
 * field is final and is set once by the private constructor.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.aldano.sf.R;

/**
 * Instances come only from bind, so every view field below is known to be non-null once an
 * instance exists.
 */
public final class RewardItemBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to ConstraintLayout only after all child lookups
   * succeed, so a root of another type fails with a ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvItem;

  /**
   * gQuiteLeft and gQuiteRight are ConstraintLayout Group helpers, which apply visibility changes
   * to every view they reference, so toggling one group shows or hides several of the views below
   * together.
   */
  @NonNull
  public final Group gQuiteLeft;

  @NonNull
  public final Group gQuiteRight;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivQuoteLeft;

  @NonNull
  public final ImageView ivQuoteRight;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivStatusBg;

  @NonNull
  public final TextView tvQuiteLeftStatus;

  @NonNull
  public final TextView tvQuiteLeftUnit;

  @NonNull
  public final TextView tvQuiteRightStatus;

  @NonNull
  public final TextView tvQuiteRightUnit;

  @NonNull
  public final TextView tvQuoteLeftCount;

  @NonNull
  public final TextView tvQuoteRightCount;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final View vLine;

  private RewardItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cvItem,
      @NonNull Group gQuiteLeft, @NonNull Group gQuiteRight, @NonNull ImageView ivItem,
      @NonNull ImageView ivQuoteLeft, @NonNull ImageView ivQuoteRight, @NonNull ImageView ivStatus,
      @NonNull ImageView ivStatusBg, @NonNull TextView tvQuiteLeftStatus,
      @NonNull TextView tvQuiteLeftUnit, @NonNull TextView tvQuiteRightStatus,
      @NonNull TextView tvQuiteRightUnit, @NonNull TextView tvQuoteLeftCount,
      @NonNull TextView tvQuoteRightCount, @NonNull TextView tvReward, @NonNull View vLine) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.gQuiteLeft = gQuiteLeft;
    this.gQuiteRight = gQuiteRight;
    this.ivItem = ivItem;
    this.ivQuoteLeft = ivQuoteLeft;
    this.ivQuoteRight = ivQuoteRight;
    this.ivStatus = ivStatus;
    this.ivStatusBg = ivStatusBg;
    this.tvQuiteLeftStatus = tvQuiteLeftStatus;
    this.tvQuiteLeftUnit = tvQuiteLeftUnit;
    this.tvQuiteRightStatus = tvQuiteRightStatus;
    this.tvQuiteRightUnit = tvQuiteRightUnit;
    this.tvQuoteLeftCount = tvQuoteLeftCount;
    this.tvQuoteRightCount = tvQuoteRightCount;
    this.tvReward = tvReward;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params from a parent are applied to the root and nothing is
   * attached.
   */
  @NonNull
  public static RewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the root by hand, so bind
    // always receives the layout root rather than the parent; passing attachToParent true requires
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID just tried, so the
    // code after the block knows which view was missing. Lookups run in field order, so when
    // several views are absent only the first one, cvItem before gQuiteLeft and so on, is
    // reported.
    missingId: {
      id = R.id.cvItem;
      MaterialCardView cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }

      id = R.id.gQuiteLeft;
      Group gQuiteLeft = ViewBindings.findChildViewById(rootView, id);
      if (gQuiteLeft == null) {
        break missingId;
      }

      id = R.id.gQuiteRight;
      Group gQuiteRight = ViewBindings.findChildViewById(rootView, id);
      if (gQuiteRight == null) {
        break missingId;
      }

      id = R.id.ivItem;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.ivQuoteLeft;
      ImageView ivQuoteLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteLeft == null) {
        break missingId;
      }

      id = R.id.ivQuoteRight;
      ImageView ivQuoteRight = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteRight == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivStatusBg;
      ImageView ivStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBg == null) {
        break missingId;
      }

      id = R.id.tvQuiteLeftStatus;
      TextView tvQuiteLeftStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQuiteLeftStatus == null) {
        break missingId;
      }

      id = R.id.tvQuiteLeftUnit;
      TextView tvQuiteLeftUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuiteLeftUnit == null) {
        break missingId;
      }

      id = R.id.tvQuiteRightStatus;
      TextView tvQuiteRightStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQuiteRightStatus == null) {
        break missingId;
      }

      id = R.id.tvQuiteRightUnit;
      TextView tvQuiteRightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuiteRightUnit == null) {
        break missingId;
      }

      id = R.id.tvQuoteLeftCount;
      TextView tvQuoteLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteLeftCount == null) {
        break missingId;
      }

      id = R.id.tvQuoteRightCount;
      TextView tvQuoteRightCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteRightCount == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new RewardItemBinding((ConstraintLayout) rootView, cvItem, gQuiteLeft, gQuiteRight,
          ivItem, ivQuoteLeft, ivQuoteRight, ivStatus, ivStatusBg, tvQuiteLeftStatus,
          tvQuiteLeftUnit, tvQuiteRightStatus, tvQuiteRightUnit, tvQuoteLeftCount,
          tvQuoteRightCount, tvReward, vLine);
    }
    // Turns the numeric ID into its full resource name in the package:type/entry form, so the
    // exception message names the view, such as tvReward, rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
