/*
 * Gives typed access to the activity_webview_incident layout, which has a ConstraintLayout root,
 * an included loading layout and a WebView. The inflate overloads inflate the layout and delegate
 * to bind. bind finds the two required children by id, wraps the include in a LoadingBinding, and
 * keeps the root only as a private field exposed through getRoot.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityWebviewIncidentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final WebView wvContent;

  /**
   * The constructor is private, so instances come only from bind, after both children have been
   * found.
   */
  private ActivityWebviewIncidentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingBinding includeLoading, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.includeLoading = includeLoading;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its LayoutParams while still
    // returning the root itself.
    View root = inflater.inflate(R.layout.activity_webview_incident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewIncidentBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root is not looked up. It is only cast when the binding is built.
      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.wvContent;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both lookups succeed. A root of the wrong
      // type therefore surfaces as ClassCastException, and only when both children are present.
      return new ActivityWebviewIncidentBinding((ConstraintLayout) rootView, binding_includeLoading,
          wvContent);
    }
    // id still holds whichever of includeLoading or wvContent was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
