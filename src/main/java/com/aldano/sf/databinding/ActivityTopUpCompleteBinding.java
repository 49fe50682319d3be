/*
 * Binds the activity_top_up_complete layout: a history button, a purse image, amount text with its
 * label and unit, a description, a header and completion text, plus toolbar and bottom-bar spacer
 * views. inflate builds the tree and passes its root to bind. bind verifies each required view and
 * builds the binding only when all are found. The first missing id ends binding with an exception
 * that names it.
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

public final class ActivityTopUpCompleteBinding implements ViewBinding {
  /**
   * Same object as clRoot; getRoot returns it for the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only button in the binding; its click handling, if any, is set by whatever code holds this
   * binding.
   */
  @NonNull
  public final Button btnHistory;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivPurse;

  /**
   * tvAmount, tvAmountLabel and tvAmountUnit are three separate required views, so each must exist
   * in the layout for bind to succeed.
   */
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvAmountUnit;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvTopUpComplete;

  @NonNull
  public final View vBottomBarMargin;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityTopUpCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHistory, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivPurse,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountLabel, @NonNull TextView tvAmountUnit,
      @NonNull TextView tvDescription, @NonNull TextView tvHeader,
      @NonNull TextView tvTopUpComplete, @NonNull View vBottomBarMargin,
      @NonNull View vShadowToolBar, @NonNull View vToolBar, @NonNull View vToolBarMargin) {
    this.rootView = rootView;
    this.btnHistory = btnHistory;
    this.clRoot = clRoot;
    this.ivPurse = ivPurse;
    this.tvAmount = tvAmount;
    this.tvAmountLabel = tvAmountLabel;
    this.tvAmountUnit = tvAmountUnit;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.tvTopUpComplete = tvTopUpComplete;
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
  public static ActivityTopUpCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent layout params apply; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopUpCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root comes back and is added by hand;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_top_up_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // btnHistory is checked before the root cast below. A non-ConstraintLayout root that also
      // lacks btnHistory therefore throws the missing-view exception, not ClassCastException.
      id = R.id.btnHistory;
      Button btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      // The root itself is clRoot. The cast happens only after btnHistory is found, so an
      // unexpected root type surfaces here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivPurse;
      ImageView ivPurse = ViewBindings.findChildViewById(rootView, id);
      if (ivPurse == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountLabel;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvAmountUnit;
      TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup. For example, if tvDescription is missing, id
      // holds the tvDescription id when the block is left, and the views after it are never
      // checked.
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

      id = R.id.tvTopUpComplete;
      TextView tvTopUpComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpComplete == null) {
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

      // rootView and clRoot are the same object and fill both the private root field and the
      // public clRoot field.
      return new ActivityTopUpCompleteBinding((ConstraintLayout) rootView, btnHistory, clRoot,
          ivPurse, tvAmount, tvAmountLabel, tvAmountUnit, tvDescription, tvHeader, tvTopUpComplete,
          vBottomBarMargin, vShadowToolBar, vToolBar, vToolBarMargin);
    }
    // Runs only after a break, using the id of the first failed lookup to build the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
