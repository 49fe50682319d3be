/*
 * Binds one card of the today_news_item layout: an image, a date text, a news text and the card
 * itself. inflate builds the tree and calls bind, which looks up ivNews, tvDate and tvNews in that
 * order and throws NullPointerException naming the first missing one. suggestionCard takes no
 * lookup; it is the root cast to MaterialCardView, so it and getRoot() are the same object.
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

public final class TodayNewsItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivNews;

  /**
   * Same object as rootView, kept under the card's id name.
   */
  @NonNull
  public final MaterialCardView suggestionCard;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNews;

  /**
   * tvDate and tvNews share a type, so their order must match the call in bind; swapped, they
   * would compile and show each other's text.
   */
  private TodayNewsItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivNews,
      @NonNull MaterialCardView suggestionCard, @NonNull TextView tvDate,
      @NonNull TextView tvNews) {
    this.rootView = rootView;
    this.ivNews = ivNews;
    this.suggestionCard = suggestionCard;
    this.tvDate = tvDate;
    this.tvNews = tvNews;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step, and it calls addView on parent, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.today_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayNewsItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is written before each lookup, so on a break it names the view not found; with only
    // tvDate missing, the message names tvDate.
    missingId: {
      id = R.id.ivNews;
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      // Never breaks; a root that is not a MaterialCardView throws ClassCastException here, before
      // tvDate is searched.
      MaterialCardView suggestionCard = (MaterialCardView) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNews;
      TextView tvNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNews == null) {
        break missingId;
      }

      return new TodayNewsItemBinding((MaterialCardView) rootView, ivNews, suggestionCard, tvDate,
          tvNews);
    }
    // getResourceName yields a name of the form package:id/tvNews for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
