/*
 * Wraps the today_promotion layout, whose root is itself a RecyclerView, so rootView and
 * rvPromotion are the same object. inflate builds the view and calls bind, which makes no child
 * lookups and only checks and casts the root.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldano.sf.R;

public final class TodayPromotionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same RecyclerView as rootView and getRoot().
   */
  @NonNull
  public final RecyclerView rvPromotion;

  private TodayPromotionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvPromotion) {
    this.rootView = rootView;
    this.rvPromotion = rvPromotion;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it
    // afterwards.
    View root = inflater.inflate(R.layout.today_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayPromotionBinding bind(@NonNull View rootView) {
    // Turns a null argument into a NullPointerException with the message rootView, despite the
    // NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here, because the layout has no
    // child views to search.
    RecyclerView rvPromotion = (RecyclerView) rootView;

    return new TodayPromotionBinding((RecyclerView) rootView, rvPromotion);
  }
}
