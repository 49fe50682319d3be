/*
 * Inflates the today_news layout and binds its RecyclerView and header TextView into final fields.
 * Both inflate overloads call bind, which throws NullPointerException naming the first of the two
 * views it cannot find. The private constructor is reached only from bind, so every binding holds
 * both views.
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

public final class TodayNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final TextView tvNewsHeader;

  private TodayNewsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvNews,
      @NonNull TextView tvNewsHeader) {
    this.rootView = rootView;
    this.rvNews = rvNews;
    this.tvNewsHeader = tvNewsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflating, so parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.today_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayNewsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup first stores its id, so a break leaves the failing id for the message; with
    // rvNews missing, tvNewsHeader is never searched.
    missingId: {
      id = R.id.rvNews;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.tvNewsHeader;
      TextView tvNewsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsHeader == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; otherwise ClassCastException follows both successful
      // lookups.
      return new TodayNewsBinding((LinearLayout) rootView, rvNews, tvNewsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
