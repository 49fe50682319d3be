/*
 * Wraps the fragment_today layout: a FrameLayout root holding an included loading layout and a
 * RecyclerView. inflate builds the view tree unattached, attaches it to the parent only on
 * request, and delegates to bind. bind looks up each required child by id, wraps the included view
 * in its own LoadingBinding, and throws with the resource name of the first id it cannot find.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class FragmentTodayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTodayBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingBinding includeLoading, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeLoading = includeLoading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_today, parent, false);
    // A true attachToParent requires a non-null parent, since the view is added by hand here
    // rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // pointing at the missing view, which the message below names.
    missingId: {
      View includeLoading;
      id = R.id.includeLoading;
      includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found; a root of another type
      // throws ClassCastException here.
      return new FragmentTodayBinding((FrameLayout) rootView, binding_includeLoading, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
