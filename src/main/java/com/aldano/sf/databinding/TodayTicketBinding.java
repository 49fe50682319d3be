/*
 * Binds the today_ticket layout, a MaterialCardView root carrying three ImageViews and eight
 * TextViews. The root is exposed twice, through getRoot() and the public card field, both holding
 * the same object. bind resolves the eleven children in a fixed order inside one labeled block.
 * The first lookup returning null jumps past the constructor to an exception naming that id, so a
 * binding exists only when every field is present.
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

public final class TodayTicketBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView ivBookingHistory;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvCinema;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMovieName;

  @NonNull
  public final TextView tvSeatLabel;

  @NonNull
  public final TextView tvSeats;

  @NonNull
  public final TextView tvTheater;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked each looked-up argument
   * for null.
   */
  private TodayTicketBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull ImageView ivBookingHistory, @NonNull ImageView ivPin, @NonNull ImageView ivPoster,
      @NonNull TextView tvCinema, @NonNull TextView tvDate, @NonNull TextView tvHeader,
      @NonNull TextView tvMovieName, @NonNull TextView tvSeatLabel, @NonNull TextView tvSeats,
      @NonNull TextView tvTheater, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.card = card;
    this.ivBookingHistory = ivBookingHistory;
    this.ivPin = ivPin;
    this.ivPoster = ivPoster;
    this.tvCinema = tvCinema;
    this.tvDate = tvDate;
    this.tvHeader = tvHeader;
    this.tvMovieName = tvMovieName;
    this.tvSeatLabel = tvSeatLabel;
    this.tvSeats = tvSeats;
    this.tvTheater = tvTheater;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false applies the parent's layout params to the
    // card without adding it; the addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.today_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayTicketBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      MaterialCardView card = (MaterialCardView) rootView;

      // The order ivBookingHistory, ivPin, ivPoster, then the eight TextViews decides which id is
      // reported: with both ivPin and tvTime missing, the message names ivPin.
      id = R.id.ivBookingHistory;
      ImageView ivBookingHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivBookingHistory == null) {
        break missingId;
      }

      id = R.id.ivPin;
      ImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tvCinema;
      TextView tvCinema = ViewBindings.findChildViewById(rootView, id);
      if (tvCinema == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMovieName;
      TextView tvMovieName = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = R.id.tvSeatLabel;
      TextView tvSeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatLabel == null) {
        break missingId;
      }

      id = R.id.tvSeats;
      TextView tvSeats = ViewBindings.findChildViewById(rootView, id);
      if (tvSeats == null) {
        break missingId;
      }

      id = R.id.tvTheater;
      TextView tvTheater = ViewBindings.findChildViewById(rootView, id);
      if (tvTheater == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so it and card end up as the same
      // reference.
      return new TodayTicketBinding((MaterialCardView) rootView, card, ivBookingHistory, ivPin,
          ivPoster, tvCinema, tvDate, tvHeader, tvMovieName, tvSeatLabel, tvSeats, tvTheater,
          tvTime);
    }
    // A missing tvSeats leaves id at R.id.tvSeats, and the message ends with
    // com.aldano.sf:id/tvSeats.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
