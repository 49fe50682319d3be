/*
 * Gives typed access to the activity_youtube layout, a LinearLayout root holding one
 * YouTubePlayerView from the android-youtube-player library. inflate inflates the layout and hands
 * its root to bind. bind requires that player view and throws, naming its id, when it is absent.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.aldano.sf.R;

public final class ActivityYoutubeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is the only child exposed. Any other views in the layout are reachable only through
   * getRoot.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityYoutubeBinding(@NonNull LinearLayout rootView,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout root. It is added to parent below
    // only when requested.
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.youtube_player_view;
      // findChildViewById searches the whole subtree below the root, so the player need not be a
      // direct child.
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The root is cast only once the player is found, so a non-LinearLayout root surfaces as
      // ClassCastException after that check.
      return new ActivityYoutubeBinding((LinearLayout) rootView, youtubePlayerView);
    }
    // With a single lookup, id here is always youtube_player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
