/*
 * Holds the views of fragment_credit_card_add_web: a ConstraintLayout root with an included
 * loading layout and a WebView. inflate inflates detached and adds the root to the parent when
 * asked, then bind finds both children by id. The included view is wrapped with
 * LoadingBinding.bind before the WebView is looked up. A view missing at either step throws a
 * NullPointerException naming that id.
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

public final class FragmentCreditCardAddWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included loading layout, built from the include's root view in bind.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final WebView webView;

  private FragmentCreditCardAddWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingBinding includeLoading, @NonNull WebView webView) {
    this.rootView = rootView;
    this.includeLoading = includeLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardAddWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardAddWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; the parent is added to only below,
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_credit_card_add_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardAddWebBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup can break out of this block to the shared error path.
    missingId: {
      // id is reassigned before each lookup so the error message names whichever view was missing.
      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Wraps the include's root so the caller gets typed access to the loading layout's views.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout.
      return new FragmentCreditCardAddWebBinding((ConstraintLayout) rootView,
          binding_includeLoading, webView);
    }
    // Reached only after a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
