/*
 * Gives typed access to the two child views of the inbox_header layout, whose root is a
 * LinearLayout, without data binding. inflate always inflates detached and adds the view to the
 * parent itself when asked; bind then finds the children by id and fails at once if one is absent.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class InboxHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeaderName;

  @NonNull
  public final View vHeaderLine;

  private InboxHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeaderName,
      @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.tvHeaderName = tvHeaderName;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done below with addView, and a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.inbox_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.tvHeaderName;
      TextView tvHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderName == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new InboxHeaderBinding((LinearLayout) rootView, tvHeaderName, vHeaderLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
