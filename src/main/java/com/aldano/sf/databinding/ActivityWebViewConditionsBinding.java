/*
 * Gives typed access to the views of the activity_web_view_conditions layout, a LinearLayout root
 * that holds a WebView inside a FrameLayout plus an included loading layout. The inflate overloads
 * inflate the layout detached and attach it only on request, then delegate to bind. bind resolves
 * each child by id in a fixed order and stops at the first one missing.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityWebViewConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, this field is the LinearLayout root itself. bind stores the same object here
   * and in rootView.
   */
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final FrameLayout frameWebView;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final View vToolBarMargin;

  /**
   * The WebView is looked up from the root, not from frameWebView. It only has to exist somewhere
   * under the root.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebViewConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRoot, @NonNull FrameLayout frameWebView,
      @NonNull LoadingBinding includeLoading, @NonNull View vToolBarMargin,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.frameWebView = frameWebView;
    this.includeLoading = includeLoading;
    this.vToolBarMargin = vToolBarMargin;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get LayoutParams from it, while false keeps inflate from adding
    // the view. The returned view is therefore the layout root.
    View root = inflater.inflate(R.layout.activity_web_view_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewConditionsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The cast fails with ClassCastException if the view given to bind is not a LinearLayout.
      LinearLayout clRoot = (LinearLayout) rootView;

      id = R.id.frameWebView;
      FrameLayout frameWebView = ViewBindings.findChildViewById(rootView, id);
      if (frameWebView == null) {
        break missingId;
      }

      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The included layout gets its own binding object, which is stored instead of the plain
      // View.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.vToolBarMargin;
      View vToolBarMargin = ViewBindings.findChildViewById(rootView, id);
      if (vToolBarMargin == null) {
        break missingId;
      }

      // Lookups run in a fixed order: frameWebView, includeLoading, vToolBarMargin, webView. Only
      // the first missing one is reported.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewConditionsBinding((LinearLayout) rootView, clRoot, frameWebView,
          binding_includeLoading, vToolBarMargin, webView);
    }
    // The resource name of the failed id becomes part of the exception message, for example when
    // webView alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
