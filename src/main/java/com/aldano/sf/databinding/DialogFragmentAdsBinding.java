/*
 * View binding for dialog_fragment_ads holding a skip button, a PlayerView and the included
 * loading layout wrapped in its own LoadingBinding. inflate inflates the layout and hands the root
 * to bind. bind looks up each view by id in declaration order and either builds the binding or
 * throws for the first view not found.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding for dialog_fragment_ads; bind fills every field or throws on the first missing view.
 */
public final class DialogFragmentAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSkip;

  /**
   * Wraps the included layout's root rather than a single view.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final PlayerView playerView;

  private DialogFragmentAdsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSkip,
      @NonNull LoadingBinding includeLoading, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.includeLoading = includeLoading;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give root layout params from parent
    // without adding it. attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_fragment_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id always holds the last id tried, so after a break it names the missing view for the
      // error message.
      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, before playerView is looked up.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogFragmentAdsBinding((ConstraintLayout) rootView, btnSkip,
          binding_includeLoading, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form, so the message names the exact id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
