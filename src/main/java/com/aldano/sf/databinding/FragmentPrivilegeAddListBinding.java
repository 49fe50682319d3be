/*
 * Binds fragment_privilege_add_list: a RecyclerView and an included loading layout, the latter
 * wrapped in its own LoadingBinding. inflate creates the layout detached, adds it to the parent on
 * request, and binds it. bind finds the include's root by ID and binds it through
 * LoadingBinding.bind before looking up the list, throwing NullPointerException with the name of
 * the first missing ID.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class FragmentPrivilegeAddListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included layout rather than a single view; its children are reached through it.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final RecyclerView rvList;

  private FragmentPrivilegeAddListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingBinding includeLoading, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.includeLoading = includeLoading;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivilegeAddListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivilegeAddListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView so that bind sees the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_privilege_add_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivilegeAddListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeLoading;
      // The include is found as a plain View. LoadingBinding.bind then resolves the include's own
      // children before rvList is searched, so a fault inside the include surfaces first.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentPrivilegeAddListBinding((ConstraintLayout) rootView,
          binding_includeLoading, rvList);
    }
    // id still holds the ID of the failed lookup, either includeLoading or rvList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
