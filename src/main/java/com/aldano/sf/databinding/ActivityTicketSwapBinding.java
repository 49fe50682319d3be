/*
 * Binds the activity_ticket_swap layout to typed fields so callers reach the title, web view,
 * toolbar views and the included loading layout without their own lookups. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by id and stores it. A
 * binding object is built only once every lookup has succeeded; the first absent id stops the
 * process with an exception naming that id. All fields are final and set once, so an instance
 * always reflects the single tree it was bound from.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityTicketSwapBinding implements ViewBinding {
  /**
   * Same object as clRoot; it is kept in its own field so getRoot can return it for the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Holds a nested binding built from the included view rather than the raw view, so the loading
   * layout's children are reached through it.
   */
  @NonNull
  public final LoadingBinding includeLoading;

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

  @NonNull
  public final WebView webView;

  /**
   * Only stores references. All checks happen in bind, its only caller, since the constructor is
   * private.
   */
  private ActivityTicketSwapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LoadingBinding includeLoading,
      @NonNull TextView tvTitle, @NonNull View vBottomBarMargin, @NonNull View vShadowToolBar,
      @NonNull View vToolBar, @NonNull View vToolBarMargin, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.includeLoading = includeLoading;
    this.tvTitle = tvTitle;
    this.vBottomBarMargin = vBottomBarMargin;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketSwapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the root is neither attached nor given layout params from a
    // container; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root and not parent; it is then added by hand. A true attachToParent needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_ticket_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketSwapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The root itself serves as clRoot, so it is cast, not looked up; a root that is not a
      // ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The included root is turned into its own binding before the remaining lookups run.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityTicketSwapBinding((ConstraintLayout) rootView, clRoot,
          binding_includeLoading, tvTitle, vBottomBarMargin, vShadowToolBar, vToolBar,
          vToolBarMargin, webView);
    }
    // Reached only through a break, so id holds the first view id that was not found. For example,
    // if tvTitle is absent, the message names the tvTitle id and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
