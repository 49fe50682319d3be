/*
 * Binds the friend list layout to typed fields: search field, invite button, empty-state group,
 * image and text, and the list. Inflating always ends in bind, which checks each required child by
 * id in a fixed order and throws a NullPointerException naming the first one absent. The included
 * loading layout is found as a plain view and wrapped by LoadingBinding.bind, so the nested
 * binding is built in the same pass. The root view is stored twice, as rootView and as clMain.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

/**
 * Holds final references set once in the private constructor; callers get instances only from
 * inflate or bind.
 */
public final class FragmentFriendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etFind;

  @NonNull
  public final Group groupNoFriend;

  /**
   * A nested binding for the included loading layout rather than a raw view, so that layout's own
   * views are reached through it.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivNoFriend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoFriend;

  @NonNull
  public final View vFindBg;

  private FragmentFriendListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnInvite,
      @NonNull ConstraintLayout clMain, @NonNull EditText etFind, @NonNull Group groupNoFriend,
      @NonNull LoadingBinding includeLoading, @NonNull ImageView ivNoFriend,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNoFriend, @NonNull View vFindBg) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.clMain = clMain;
    this.etFind = etFind;
    this.groupNoFriend = groupNoFriend;
    this.includeLoading = includeLoading;
    this.ivNoFriend = ivNoFriend;
    this.recyclerView = recyclerView;
    this.tvNoFriend = tvNoFriend;
    this.vFindBg = vFindBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given. The parent only informs layout
    // params; attaching, if requested, is done on the next line.
    View root = inflater.inflate(R.layout.fragment_friend_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just searched.
    // The exception below therefore names the first missing view.
    missingId: {
      id = R.id.btnInvite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      // clMain is the root itself, not a looked-up child, so it needs no null check. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.etFind;
      EditText etFind = ViewBindings.findChildViewById(rootView, id);
      if (etFind == null) {
        break missingId;
      }

      id = R.id.groupNoFriend;
      Group groupNoFriend = ViewBindings.findChildViewById(rootView, id);
      if (groupNoFriend == null) {
        break missingId;
      }

      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Builds the nested binding from the found include root. Whatever LoadingBinding.bind throws
      // propagates from this call unchanged, outside the missingId path.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.ivNoFriend;
      ImageView ivNoFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivNoFriend == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNoFriend;
      TextView tvNoFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFriend == null) {
        break missingId;
      }

      id = R.id.vFindBg;
      View vFindBg = ViewBindings.findChildViewById(rootView, id);
      if (vFindBg == null) {
        break missingId;
      }

      // rootView and clMain receive the same object.
      return new FragmentFriendListBinding((ConstraintLayout) rootView, btnInvite, clMain, etFind,
          groupNoFriend, binding_includeLoading, ivNoFriend, recyclerView, tvNoFriend, vFindBg);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
