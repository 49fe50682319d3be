/*
 * Binds one card item of the today_ecommerce_item layout: an image, a text view and the card
 * itself. inflate builds the view tree and passes it to bind, which looks up ivEcommerce and then
 * tvEcommerce, throwing NullPointerException that names the first one missing. suggestionCard is
 * never looked up, because it is the root cast to MaterialCardView, so it and getRoot() return the
 * same object.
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

public final class TodayEcommerceItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivEcommerce;

  /**
   * Same object as rootView, kept as a separate field under the card's own id name.
   */
  @NonNull
  public final MaterialCardView suggestionCard;

  @NonNull
  public final TextView tvEcommerce;

  private TodayEcommerceItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivEcommerce, @NonNull MaterialCardView suggestionCard,
      @NonNull TextView tvEcommerce) {
    this.rootView = rootView;
    this.ivEcommerce = ivEcommerce;
    this.suggestionCard = suggestionCard;
    this.tvEcommerce = tvEcommerce;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayEcommerceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card's layout_* attributes are dropped, so a list adapter normally
    // uses the three-argument overload with its parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayEcommerceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching is done afterwards by hand and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.today_ecommerce_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayEcommerceItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ivEcommerce;
      ImageView ivEcommerce = ViewBindings.findChildViewById(rootView, id);
      if (ivEcommerce == null) {
        break missingId;
      }

      // Takes no lookup and cannot break out of the block; a root of another type fails with
      // ClassCastException instead.
      MaterialCardView suggestionCard = (MaterialCardView) rootView;

      id = R.id.tvEcommerce;
      TextView tvEcommerce = ViewBindings.findChildViewById(rootView, id);
      if (tvEcommerce == null) {
        break missingId;
      }

      return new TodayEcommerceItemBinding((MaterialCardView) rootView, ivEcommerce,
          suggestionCard, tvEcommerce);
    }
    // Reached only by a break; getResourceName turns the stored id into a name of the form
    // package:id/tvEcommerce for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
