/*
 * View binding for dialog_fragment_cover exposing a close button, a skip button, an image view and
 * a sponsored-label text view under a ConstraintLayout root. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves the four views by id in that order and constructs the
 * binding only when all are found; otherwise it throws with the first missing id.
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

/**
 * View binding for dialog_fragment_cover; bind fills every field or throws on the first missing view.
 */
public final class DialogFragmentCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvSponsored;

  private DialogFragmentCoverBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSkip, @NonNull ImageView imageView, @NonNull TextView tvSponsored) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSkip = btnSkip;
    this.imageView = imageView;
    this.tvSponsored = tvSponsored;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DialogFragmentCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the view is added exactly
    // once, by addView below.
    View root = inflater.inflate(R.layout.dialog_fragment_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in a fixed order; if two views are absent, only the earlier one is reported,
      // btnClose before btnSkip and so on.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvSponsored;
      TextView tvSponsored = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsored == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new DialogFragmentCoverBinding((ConstraintLayout) rootView, btnClose, btnSkip,
          imageView, tvSponsored);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the missing id's full resource name; for tvSponsored it ends in
    // id/tvSponsored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
