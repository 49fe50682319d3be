/*
 * Binds the reward_start layout behind the ViewBinding interface; its only looked-up child is the
 * ivStart image. inflate creates the layout and passes its root to bind, which finds ivStart by ID
 * or throws a NullPointerException naming the missing resource, then wraps both views in a holder
 * that cannot change.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class RewardStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStart;

  private RewardStartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStart) {
    this.rootView = rootView;
    this.ivStart = ivStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating with attachToRoot false, so the returned binding wraps the
    // layout root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.reward_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child lookup succeeds, so a missing
      // ivStart is reported before any type mismatch of the root.
      return new RewardStartBinding((ConstraintLayout) rootView, ivStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
