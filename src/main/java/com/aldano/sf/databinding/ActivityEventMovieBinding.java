/*
 * Typed handle over the activity_event_movie layout: a list RecyclerView, a header text, three
 * toolbar views, the main constraint layout and the included loading layout, with no bindable
 * variables. The inflate and bind overloads delegate to the ViewDataBinding base, which builds the
 * concrete subclass and assigns these fields once in its constructor.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;

public abstract class ActivityEventMovieBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Held as a nested binding, so callers reach the loading views through its own fields.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final RecyclerView rvEventMovieList;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  protected ActivityEventMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, LoadingBinding includeLoading, RecyclerView rvEventMovieList,
      TextView tvHeader, View vShadowToolBar, View vToolBar, View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.includeLoading = includeLoading;
    this.rvEventMovieList = rvEventMovieList;
    this.tvHeader = tvHeader;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  @NonNull
  public static ActivityEventMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventMovieBinding>inflateInternal(inflater, R.layout.activity_event_movie, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with no parent, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ActivityEventMovieBinding>inflateInternal(inflater, R.layout.activity_event_movie, null, false, component);
  }

  public static ActivityEventMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventMovieBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_event_movie tree.
    return (ActivityEventMovieBinding)bind(component, view, R.layout.activity_event_movie);
  }
}
