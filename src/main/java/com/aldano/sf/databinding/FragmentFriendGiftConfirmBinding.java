/*
 * Binds the friend gift confirmation layout's buttons, avatar, texts, progress bar and content
 * group to typed fields, so callers need no lookups of their own. Both inflate overloads inflate
 * R.layout.fragment_friend_gift_confirm and hand the new root to bind. bind finds each child by id
 * and builds the holder. If any of the eight views is absent, bind throws a NullPointerException
 * naming its id, so the layout's ids and these lookups must stay in step. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

/**
 * Instances come only from bind through the private constructor. Every field is final and set
 * once, so a binding stays tied to the view tree it was built from.
 */
public final class FragmentFriendGiftConfirmBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which is what the ViewBinding contract asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private FragmentFriendGiftConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull Group groupContent,
      @NonNull ImageView ivAvatar, @NonNull ProgressBar progress,
      @NonNull TextView tvDescription, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.groupContent = groupContent;
    this.ivAvatar = ivAvatar;
    this.progress = progress;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendGiftConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendGiftConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here. The parent only informs layout params;
    // attaching, if asked, happens next, and both paths then go through bind.
    View root = inflater.inflate(R.layout.fragment_friend_gift_confirm, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendGiftConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the exception below. At that point id
    // still holds the id just searched, so the message names the first missing view in this lookup
    // order.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentFriendGiftConfirmBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, groupContent, ivAvatar, progress, tvDescription, tvName, tvTitle);
    }
    // Turns the numeric id into its resource name so the message names the missing view instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
