package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldano.sf.R;

/**
 * View binding for a layout whose root is itself the RecyclerView, so the root and rvList are the
 * same object.
 */
public final class FragmentPromotionBrandBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvList;

  private FragmentPromotionBrandBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionBrandBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throw {@link
   * NullPointerException} if {@code attachToParent} is set and {@code parent} is {@code null}.
   */
  @NonNull
  public static FragmentPromotionBrandBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated with attachToRoot false so bind always gets the new root, not the
    // parent; the parent only supplies layout params.
    final View root = inflater.inflate(R.layout.fragment_promotion_brand, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view and returns the associated generated binding class.
   */
  @NonNull
  public static FragmentPromotionBrandBinding bind(@NonNull final View rootView) {
    // Explicit check despite @NonNull, since callers from other languages may still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view doubles as rvList; a layout whose root is not a RecyclerView fails here with
    // ClassCastException.
    final RecyclerView rvList = (RecyclerView) rootView;

    return new FragmentPromotionBrandBinding((RecyclerView) rootView, rvList);
  }
}
