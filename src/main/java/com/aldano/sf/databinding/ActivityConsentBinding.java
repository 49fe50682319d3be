/*
 * Holds typed references to the views of the activity_consent layout so callers need no per-view
 * lookups. inflate builds the hierarchy without attaching it, optionally adds it to the given
 * parent, and passes the root to bind. bind resolves every required child by id in a fixed order,
 * wraps the included loading layout in its own LoadingBinding, and passes them all to the private
 * constructor. The first id not found stops the lookup and is reported in a NullPointerException.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityConsentBinding implements ViewBinding {
  /**
   * The inflated root; it is the same object as clMain, kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Binding for the included loading layout, built by LoadingBinding.bind from the view found
   * under R.id.includeLoading.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivPdpa1;

  @NonNull
  public final ImageView ivPdpa1Arrow;

  @NonNull
  public final ImageView ivPdpa2;

  @NonNull
  public final ImageView ivPdpa2Arrow;

  @NonNull
  public final Switch sConsent1;

  @NonNull
  public final Switch sConsent2;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextView tvConsent1;

  @NonNull
  public final TextView tvConsent2;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPdpa1;

  @NonNull
  public final TextView tvPdpa2;

  @NonNull
  public final View vConsent1;

  @NonNull
  public final View vConsent2;

  @NonNull
  public final View vPdpa1;

  @NonNull
  public final View vPdpa2;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Private, so instances come only from bind, which has already checked that each view exists.
   */
  private ActivityConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull LoadingBinding includeLoading,
      @NonNull ImageView ivPdpa1, @NonNull ImageView ivPdpa1Arrow, @NonNull ImageView ivPdpa2,
      @NonNull ImageView ivPdpa2Arrow, @NonNull Switch sConsent1, @NonNull Switch sConsent2,
      @NonNull ScrollView svMain, @NonNull TextView tvConsent1, @NonNull TextView tvConsent2,
      @NonNull TextView tvHeader, @NonNull TextView tvNotice, @NonNull TextView tvPdpa1,
      @NonNull TextView tvPdpa2, @NonNull View vConsent1, @NonNull View vConsent2,
      @NonNull View vPdpa1, @NonNull View vPdpa2, @NonNull View vShadowToolBar,
      @NonNull View vToolBar, @NonNull View vToolBarMargin) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.includeLoading = includeLoading;
    this.ivPdpa1 = ivPdpa1;
    this.ivPdpa1Arrow = ivPdpa1Arrow;
    this.ivPdpa2 = ivPdpa2;
    this.ivPdpa2Arrow = ivPdpa2Arrow;
    this.sConsent1 = sConsent1;
    this.sConsent2 = sConsent2;
    this.svMain = svMain;
    this.tvConsent1 = tvConsent1;
    this.tvConsent2 = tvConsent2;
    this.tvHeader = tvHeader;
    this.tvNotice = tvNotice;
    this.tvPdpa1 = tvPdpa1;
    this.tvPdpa2 = tvPdpa2;
    this.vConsent1 = vConsent1;
    this.vConsent2 = vConsent2;
    this.vPdpa1 = vPdpa1;
    this.vPdpa2 = vPdpa2;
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
  public static ActivityConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than passed to the inflater, so the returned view is
    // the layout's own root, which bind expects. With attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsentBinding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    missingId: {
      // Casting the root doubles as the clMain lookup; a root of another type throws
      // ClassCastException here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.includeLoading;
      // findChildViewById searches below rootView and returns null when no view has the id, which
      // breaks out of the labelled block.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The included layout is bound only after its root view is found.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.ivPdpa1;
      ImageView ivPdpa1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPdpa1 == null) {
        break missingId;
      }

      id = R.id.ivPdpa1Arrow;
      ImageView ivPdpa1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPdpa1Arrow == null) {
        break missingId;
      }

      id = R.id.ivPdpa2;
      ImageView ivPdpa2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPdpa2 == null) {
        break missingId;
      }

      id = R.id.ivPdpa2Arrow;
      ImageView ivPdpa2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPdpa2Arrow == null) {
        break missingId;
      }

      id = R.id.sConsent1;
      Switch sConsent1 = ViewBindings.findChildViewById(rootView, id);
      if (sConsent1 == null) {
        break missingId;
      }

      id = R.id.sConsent2;
      Switch sConsent2 = ViewBindings.findChildViewById(rootView, id);
      if (sConsent2 == null) {
        break missingId;
      }

      id = R.id.svMain;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.tvConsent1;
      TextView tvConsent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvConsent1 == null) {
        break missingId;
      }

      id = R.id.tvConsent2;
      TextView tvConsent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvConsent2 == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvPdpa1;
      TextView tvPdpa1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPdpa1 == null) {
        break missingId;
      }

      id = R.id.tvPdpa2;
      TextView tvPdpa2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPdpa2 == null) {
        break missingId;
      }

      id = R.id.vConsent1;
      View vConsent1 = ViewBindings.findChildViewById(rootView, id);
      if (vConsent1 == null) {
        break missingId;
      }

      id = R.id.vConsent2;
      View vConsent2 = ViewBindings.findChildViewById(rootView, id);
      if (vConsent2 == null) {
        break missingId;
      }

      id = R.id.vPdpa1;
      View vPdpa1 = ViewBindings.findChildViewById(rootView, id);
      if (vPdpa1 == null) {
        break missingId;
      }

      id = R.id.vPdpa2;
      View vPdpa2 = ViewBindings.findChildViewById(rootView, id);
      if (vPdpa2 == null) {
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

      // Reached only when all lookups succeeded; the root cast matches the one made for clMain.
      return new ActivityConsentBinding((ConstraintLayout) rootView, clMain,
          binding_includeLoading, ivPdpa1, ivPdpa1Arrow, ivPdpa2, ivPdpa2Arrow, sConsent1,
          sConsent2, svMain, tvConsent1, tvConsent2, tvHeader, tvNotice, tvPdpa1, tvPdpa2,
          vConsent1, vConsent2, vPdpa1, vPdpa2, vShadowToolBar, vToolBar, vToolBarMargin);
    }
    // Example: if tvNotice is absent, id is still R.id.tvNotice, and the message ends with its
    // full resource name from getResourceName, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
