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
 * View binding whose root is the RecyclerView, so rootView and rvReward refer to the same view.
 */
public final class FragmentRewardListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvReward;

  private FragmentRewardListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvReward) {
    this.rootView = rootView;
    this.rvReward = rvReward;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throw {@link
   * NullPointerException} if {@code attachToParent} is set and {@code parent} is {@code null}.
   */
  @NonNull
  public static FragmentRewardListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; attaching is done by hand just
    // below.
    final View root = inflater.inflate(R.layout.fragment_reward_list, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view and returns the associated generated binding class.
   */
  @NonNull
  public static FragmentRewardListBinding bind(@NonNull final View rootView) {
    // Guards against null from callers that ignore the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A ClassCastException here means the layout root is no longer a RecyclerView.
    final RecyclerView rvReward = (RecyclerView) rootView;

    return new FragmentRewardListBinding((RecyclerView) rootView, rvReward);
  }
}
