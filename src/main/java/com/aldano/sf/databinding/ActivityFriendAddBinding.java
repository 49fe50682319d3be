/*
 * Plain view binding for the activity_friend_add layout, with no data expressions or dirty
 * tracking. inflate builds the view tree and hands it to bind. bind looks up each required child
 * by resource id and wraps the included loading layout in its own binding. It builds the holder
 * only when every view is found. The root view itself serves as the ConstraintLayout clRoot, so
 * this layout's root must be a ConstraintLayout.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class ActivityFriendAddBinding implements ViewBinding {
  /**
   * Same object as clRoot; kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etField;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomBar;

  @NonNull
  public final View vShadowBottomBar;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  private ActivityFriendAddBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRequest,
      @NonNull ConstraintLayout clRoot, @NonNull EditText etField,
      @NonNull LoadingBinding includeLoading, @NonNull TextView tvHeader,
      @NonNull TextView tvTitle, @NonNull View vBottomBar, @NonNull View vShadowBottomBar,
      @NonNull View vShadowToolBar, @NonNull View vToolBar) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.clRoot = clRoot;
    this.etField = etField;
    this.includeLoading = includeLoading;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
    this.vBottomBar = vBottomBar;
    this.vShadowBottomBar = vShadowBottomBar;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets the tree use parent's layout
    // params. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_friend_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // missing view. The block ends in a return only when all nine lookups succeed.
    missingId: {
      id = R.id.btnRequest;
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      // clRoot needs no lookup: it is rootView cast, which throws ClassCastException if the root
      // is another view type.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.etField;
      EditText etField = ViewBindings.findChildViewById(rootView, id);
      if (etField == null) {
        break missingId;
      }

      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The include is found by its id in this layout, then handed to LoadingBinding.bind to
      // resolve its inner views.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBottomBar;
      View vBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBar == null) {
        break missingId;
      }

      id = R.id.vShadowBottomBar;
      View vShadowBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vShadowBottomBar == null) {
        break missingId;
      }

      id = R.id.vShadowToolBar;
      View vShadowToolBar = ViewBindings.findChildViewById(rootView, id);
      if (vShadowToolBar == null) {
        break missingId;
      }

      id = R.id.vToolBar;
      View vToolBar = ViewBindings.findChildViewById(rootView, id);
      if (vToolBar == null) {
        break missingId;
      }

      return new ActivityFriendAddBinding((ConstraintLayout) rootView, btnRequest, clRoot, etField,
          binding_includeLoading, tvHeader, tvTitle, vBottomBar, vShadowBottomBar, vShadowToolBar,
          vToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the id's resource name, for
    // example the name of R.id.tvTitle if that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
