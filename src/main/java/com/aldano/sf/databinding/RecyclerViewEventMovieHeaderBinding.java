/*
 * Declares the data-binding holder for the event movie list header: three views plus one bindable
 * StringLanguage name. Subclasses implement setName to store the value and schedule a rebind;
 * getName only returns what was last stored. The static factories inflate or bind the
 * recycler_view_event_movie_header layout through ViewDataBinding. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.StringLanguage;

public abstract class RecyclerViewEventMovieHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEventBanner;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vBg;

  /**
   * Written only by a subclass's setName, and null until the first call.
   */
  @Bindable
  protected StringLanguage mName;

  protected RecyclerViewEventMovieHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEventBanner, TextView tvHeader, View vBg) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEventBanner = ivEventBanner;
    this.tvHeader = tvHeader;
    this.vBg = vBg;
  }

  public abstract void setName(@Nullable StringLanguage name);

  @Nullable
  public StringLanguage getName() {
    return mName;
  }

  @NonNull
  public static RecyclerViewEventMovieHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this and the component-taking overload inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewEventMovieHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that belongs to it, passing root
    // and attachToRoot through.
    return ViewDataBinding.<RecyclerViewEventMovieHeaderBinding>inflateInternal(inflater, R.layout.recycler_view_event_movie_header, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerViewEventMovieHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewEventMovieHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and returns the root unattached.
    return ViewDataBinding.<RecyclerViewEventMovieHeaderBinding>inflateInternal(inflater, R.layout.recycler_view_event_movie_header, null, false, component);
  }

  public static RecyclerViewEventMovieHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewEventMovieHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from recycler_view_event_movie_header.
    return (RecyclerViewEventMovieHeaderBinding)bind(component, view, R.layout.recycler_view_event_movie_header);
  }
}
