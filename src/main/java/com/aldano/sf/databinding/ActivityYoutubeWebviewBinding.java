/*
 * Gives typed access to the activity_youtube_webview layout, a FrameLayout root with a close
 * button, a progress bar and a WebView. The inflate overloads inflate the layout and delegate to
 * bind. bind resolves the three children by id in order and also stores the root twice: once
 * privately for getRoot and once as the public rootView field.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityYoutubeWebviewBinding implements ViewBinding {
  /**
   * A trailing underscore is added because the public field rootView already uses that name. Both
   * fields hold the same FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This public field is the layout root, the same object getRoot returns, not a separate child
   * view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView youtubeWebView;

  private ActivityYoutubeWebviewBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageButton btnClose, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout rootView, @NonNull WebView youtubeWebView) {
    this.rootView_ = rootView_;
    this.btnClose = btnClose;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.youtubeWebView = youtubeWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityYoutubeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root LayoutParams and keeps the
    // return value as the root.
    View root = inflater.inflate(R.layout.activity_youtube_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeWebviewBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast between lookups. A non-FrameLayout root throws ClassCastException here,
      // after btnClose and progressBar were found but before youtube_web_view is checked.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.youtube_web_view;
      WebView youtubeWebView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeWebView == null) {
        break missingId;
      }

      // rootView and rootView1 are the same object, passed into the two root fields.
      return new ActivityYoutubeWebviewBinding((FrameLayout) rootView, btnClose, progressBar,
          rootView1, youtubeWebView);
    }
    // id names the first of btnClose, progressBar or youtube_web_view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
