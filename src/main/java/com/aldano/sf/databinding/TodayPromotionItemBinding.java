/*
 * Wraps the today_promotion_item layout: a MaterialCardView root with an ImageView of id
 * ivPromotion below it. The inflate overloads build the view tree and hand it to bind, which
 * throws with the missing id's name instead of returning a binding with a null field.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.aldano.sf.R;

public final class TodayPromotionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivPromotion;

  private TodayPromotionItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivPromotion) {
    this.rootView = rootView;
    this.ivPromotion = ivPromotion;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayPromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the card is created detached, with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayPromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false applies the parent's layout params without
    // adding the card; addView runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.today_promotion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayPromotionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivPromotion;
      // The search covers rootView's descendants, so an id set on the card itself would not be
      // found here.
      ImageView ivPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotion == null) {
        break missingId;
      }

      return new TodayPromotionItemBinding((MaterialCardView) rootView, ivPromotion);
    }
    // getResourceName returns the package-qualified form, so a missing ivPromotion yields "Missing
    // required view with ID: com.aldano.sf:id/ivPromotion".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
