/*
 * Inflates the today_movie_suggestion layout and binds two RecyclerViews and a header TextView
 * into final fields. Both inflate overloads call bind, which checks rvCinema, then rvSuggestion,
 * then tvSuggestionHeader, and throws NullPointerException for the first one absent. Since only
 * bind reaches the private constructor, a binding always holds all three views.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class TodayMovieSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both list fields share the RecyclerView type; the constructor takes rvCinema first, which bind
   * keeps when it calls it.
   */
  @NonNull
  public final RecyclerView rvCinema;

  @NonNull
  public final RecyclerView rvSuggestion;

  @NonNull
  public final TextView tvSuggestionHeader;

  private TodayMovieSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCinema, @NonNull RecyclerView rvSuggestion,
      @NonNull TextView tvSuggestionHeader) {
    this.rootView = rootView;
    this.rvCinema = rvCinema;
    this.rvSuggestion = rvSuggestion;
    this.tvSuggestionHeader = tvSuggestionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayMovieSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayMovieSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately after inflation, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.today_movie_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayMovieSuggestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before every lookup; if both lists are missing, rvCinema is reported because it is
    // checked first.
    missingId: {
      id = R.id.rvCinema;
      RecyclerView rvCinema = ViewBindings.findChildViewById(rootView, id);
      if (rvCinema == null) {
        break missingId;
      }

      id = R.id.rvSuggestion;
      RecyclerView rvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestion == null) {
        break missingId;
      }

      id = R.id.tvSuggestionHeader;
      TextView tvSuggestionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionHeader == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout ends in ClassCastException here instead of the
      // missing-view message.
      return new TodayMovieSuggestionBinding((LinearLayout) rootView, rvCinema, rvSuggestion,
          tvSuggestionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
