/*
 * Binds one card of the today_movie_item layout, whose root is a MaterialCardView holding an
 * image, a trailer button, a shimmer container, texts and two ConstraintLayout helpers. inflate
 * builds the tree and passes it to bind, which looks up nine child ids in a fixed order and throws
 * NullPointerException naming the first missing one. suggestionCard takes no lookup: it is the
 * root itself, so it and getRoot() are the same object.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldano.sf.R;

public final class TodayMovieItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references; it is exposed so
   * callers can read or change that setup.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FloatingActionButton fabTrailer;

  /**
   * As a ConstraintLayout Group, setting its visibility shows or hides every view it references.
   */
  @NonNull
  public final Group groupCinema;

  @NonNull
  public final ImageView ivMovie;

  @NonNull
  public final ImageView ivPin;

  /**
   * Bound from the id shimmer_view_container; renaming that id in the layout changes the R.id
   * constant used in bind, not this field's name.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Same object as rootView, cast rather than looked up.
   */
  @NonNull
  public final MaterialCardView suggestionCard;

  @NonNull
  public final TextView tvCinema;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvMovieName;

  private TodayMovieItemBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull FloatingActionButton fabTrailer, @NonNull Group groupCinema,
      @NonNull ImageView ivMovie, @NonNull ImageView ivPin,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull MaterialCardView suggestionCard,
      @NonNull TextView tvCinema, @NonNull TextView tvDebug, @NonNull TextView tvMovieName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.fabTrailer = fabTrailer;
    this.groupCinema = groupCinema;
    this.ivMovie = ivMovie;
    this.ivPin = ivPin;
    this.shimmerViewContainer = shimmerViewContainer;
    this.suggestionCard = suggestionCard;
    this.tvCinema = tvCinema;
    this.tvDebug = tvDebug;
    this.tvMovieName = tvMovieName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayMovieItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the card loses its layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayMovieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.today_movie_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayMovieItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is overwritten right before each lookup, so when a break jumps out, id still names the
    // view that was not found.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.fabTrailer;
      FloatingActionButton fabTrailer = ViewBindings.findChildViewById(rootView, id);
      if (fabTrailer == null) {
        break missingId;
      }

      id = R.id.groupCinema;
      Group groupCinema = ViewBindings.findChildViewById(rootView, id);
      if (groupCinema == null) {
        break missingId;
      }

      id = R.id.ivMovie;
      ImageView ivMovie = ViewBindings.findChildViewById(rootView, id);
      if (ivMovie == null) {
        break missingId;
      }

      id = R.id.ivPin;
      ImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      // The Java field name differs from the id here: a missing view is reported as
      // shimmer_view_container, not shimmerViewContainer.
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // No lookup and no break; a root that is not a MaterialCardView throws ClassCastException at
      // this point, so the later text lookups are never reached.
      MaterialCardView suggestionCard = (MaterialCardView) rootView;

      id = R.id.tvCinema;
      TextView tvCinema = ViewBindings.findChildViewById(rootView, id);
      if (tvCinema == null) {
        break missingId;
      }

      id = R.id.tvDebug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tvMovieName;
      TextView tvMovieName = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      // The argument order matches the constructor; tvCinema, tvDebug and tvMovieName are all
      // TextView, so a swap would compile and bind the wrong views.
      return new TodayMovieItemBinding((MaterialCardView) rootView, barrier, fabTrailer,
          groupCinema, ivMovie, ivPin, shimmerViewContainer, suggestionCard, tvCinema, tvDebug,
          tvMovieName);
    }
    // Reached only by a break; with tvCinema missing the message carries a name of the form
    // package:id/tvCinema.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
