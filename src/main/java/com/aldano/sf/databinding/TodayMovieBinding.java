/*
 * Inflates the today_movie layout and binds its RecyclerView and header TextView into final
 * fields. Both inflate overloads route through bind, which rejects a tree missing either view with
 * NullPointerException carrying the absent view's resource name. Because the constructor is
 * private and only bind calls it, a binding always holds both views.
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

public final class TodayMovieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSuggestion;

  @NonNull
  public final TextView tvSuggestionHeader;

  private TodayMovieBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSuggestion,
      @NonNull TextView tvSuggestionHeader) {
    this.rootView = rootView;
    this.rvSuggestion = rvSuggestion;
    this.tvSuggestionHeader = tvSuggestionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_* attributes are discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.today_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayMovieBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id holds the value being looked up when a break happens; if rvSuggestion resolves but
    // tvSuggestionHeader does not, the message names tvSuggestionHeader.
    missingId: {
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

      // A root that is not a LinearLayout fails here with ClassCastException, after both lookups
      // succeed.
      return new TodayMovieBinding((LinearLayout) rootView, rvSuggestion, tvSuggestionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
