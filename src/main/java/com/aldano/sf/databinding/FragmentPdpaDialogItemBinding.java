/*
 * Holds typed references to the views of the fragment_pdpa_dialog_item layout: a header text, a
 * scrolling body text, a consent radio group with agree and disagree buttons, and a footer frame
 * with its text. Both inflate overloads inflate the layout detached, add the root to the parent
 * only when asked, and then hand the root to bind. bind looks up each required child by ID, in
 * field order, and builds the binding only when all eight are found. A missing child ends in a
 * NullPointerException naming that resource, so a caller gets either a complete binding or none.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class FragmentPdpaDialogItemBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts the view it is given to ConstraintLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFooter;

  @NonNull
  public final RadioButton rbAgree;

  @NonNull
  public final RadioButton rbDisagree;

  @NonNull
  public final RadioGroup rgConsent;

  @NonNull
  public final ScrollView svBody;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvHeader;

  private FragmentPdpaDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFooter, @NonNull RadioButton rbAgree,
      @NonNull RadioButton rbDisagree, @NonNull RadioGroup rgConsent, @NonNull ScrollView svBody,
      @NonNull TextView tvBody, @NonNull TextView tvFooter, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.flFooter = flFooter;
    this.rbAgree = rbAgree;
    this.rbDisagree = rbDisagree;
    this.rgConsent = rgConsent;
    this.svBody = svBody;
    this.tvBody = tvBody;
    this.tvFooter = tvFooter;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdpaDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdpaDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent only supplies layout params, and
    // attaching is left to addView below, so the root passed to bind is the layout's own root and
    // never the parent. A true attachToParent with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pdpa_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdpaDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first ID
    // that was not found. The lookups stop at that first failure.
    missingId: {
      id = R.id.flFooter;
      FrameLayout flFooter = ViewBindings.findChildViewById(rootView, id);
      if (flFooter == null) {
        break missingId;
      }

      id = R.id.rbAgree;
      RadioButton rbAgree = ViewBindings.findChildViewById(rootView, id);
      if (rbAgree == null) {
        break missingId;
      }

      id = R.id.rbDisagree;
      RadioButton rbDisagree = ViewBindings.findChildViewById(rootView, id);
      if (rbDisagree == null) {
        break missingId;
      }

      id = R.id.rgConsent;
      RadioGroup rgConsent = ViewBindings.findChildViewById(rootView, id);
      if (rgConsent == null) {
        break missingId;
      }

      id = R.id.svBody;
      ScrollView svBody = ViewBindings.findChildViewById(rootView, id);
      if (svBody == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new FragmentPdpaDialogItemBinding((ConstraintLayout) rootView, flFooter, rbAgree,
          rbDisagree, rgConsent, svBody, tvBody, tvFooter, tvHeader);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name, for example
    // "Missing required view with ID: com.aldano.sf:id/rbAgree".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
