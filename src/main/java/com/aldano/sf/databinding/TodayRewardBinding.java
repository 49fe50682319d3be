/*
 * Binds the today_reward card layout, resolving one ImageView and four TextViews under a
 * MaterialCardView root. bind looks the five ids up in a fixed order, storing each hit in a local
 * and reusing the single id variable. On the first miss it leaves the labeled block, and the id
 * that failed becomes a readable name in the exception. The binding is built only when all five
 * are found, so every public field is non-null.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.aldano.sf.R;

public final class TodayRewardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMovie;

  @NonNull
  public final TextView tvName;

  private TodayRewardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivReward,
      @NonNull TextView tvCount, @NonNull TextView tvMore, @NonNull TextView tvMovie,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivReward = ivReward;
    this.tvCount = tvCount;
    this.tvMore = tvMore;
    this.tvMovie = tvMovie;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the card detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the binding decides whether to add the card; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.today_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayRewardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run ivReward, tvCount, tvMore, tvMovie, tvName; if tvMore and tvName are both
    // absent, only tvMore is reported, because the break happens at the first null.
    missingId: {
      id = R.id.ivReward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvMovie;
      TextView tvMovie = ViewBindings.findChildViewById(rootView, id);
      if (tvMovie == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails here with ClassCastException after all five
      // children were found.
      return new TodayRewardBinding((MaterialCardView) rootView, ivReward, tvCount, tvMore, tvMovie,
          tvName);
    }
    // id still holds the missing one, since each assignment directly precedes its own lookup; a
    // missing tvCount gives a message ending in com.aldano.sf:id/tvCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
