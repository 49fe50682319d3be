/*
 * Holds the views and bindable variables for the recycler_view_cinema_theater layout: two
 * FlexboxLayout containers for sessions and tags and a divider view. The variables are a
 * ShowtimeApi model, a ShowtimeMovieApi, an int mode, a CollapsibleFavoriteInterface and a
 * StringLanguage cinema name. Each inflate overload and bind resolves through ViewDataBinding with
 * this layout id, using DataBindingUtil's default component when none is given. A subclass
 * implements the setters, which record which variable changed; each getter returns the last stored
 * value.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.aldano.sf.R;
import com.aldano.sf.model.ShowtimeApi;
import com.aldano.sf.model.ShowtimeMovieApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.CollapsibleFavoriteInterface;

public abstract class RecyclerViewCinemaTheaterBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flSession;

  @NonNull
  public final FlexboxLayout flTag;

  @NonNull
  public final View vLine;

  @Bindable
  protected ShowtimeApi mModel;

  @Bindable
  protected ShowtimeMovieApi mMovieApi;

  /**
   * Being a primitive, mode reads 0 until setMode is called, while the reference variables read
   * null.
   */
  @Bindable
  protected int mMode;

  @Bindable
  protected CollapsibleFavoriteInterface mBaseView;

  @Bindable
  protected StringLanguage mCinemaName;

  /**
   * The three views become final references; _localFieldCount goes to the base class unchanged.
   */
  protected RecyclerViewCinemaTheaterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexboxLayout flSession, FlexboxLayout flTag, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSession = flSession;
    this.flTag = flTag;
    this.vLine = vLine;
  }

  public abstract void setModel(@Nullable ShowtimeApi Model);

  @Nullable
  public ShowtimeApi getModel() {
    return mModel;
  }

  public abstract void setMovieApi(@Nullable ShowtimeMovieApi MovieApi);

  @Nullable
  public ShowtimeMovieApi getMovieApi() {
    return mMovieApi;
  }

  /**
   * Takes a primitive int, so the stored mode is never null.
   */
  public abstract void setMode(int Mode);

  public int getMode() {
    return mMode;
  }

  public abstract void setBaseView(@Nullable CollapsibleFavoriteInterface BaseView);

  @Nullable
  public CollapsibleFavoriteInterface getBaseView() {
    return mBaseView;
  }

  public abstract void setCinemaName(@Nullable StringLanguage CinemaName);

  @Nullable
  public StringLanguage getCinemaName() {
    return mCinemaName;
  }

  @NonNull
  public static RecyclerViewCinemaTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewCinemaTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params to the inflated view; attachToRoot decides whether the view is
    // also added to root.
    return ViewDataBinding.<RecyclerViewCinemaTheaterBinding>inflateInternal(inflater, R.layout.recycler_view_cinema_theater, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerViewCinemaTheaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewCinemaTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the view gets no container layout params and stays detached.
    return ViewDataBinding.<RecyclerViewCinemaTheaterBinding>inflateInternal(inflater, R.layout.recycler_view_cinema_theater, null, false, component);
  }

  @NonNull
  public static RecyclerViewCinemaTheaterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewCinemaTheaterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id ties the given view to this layout before the cast.
    return (RecyclerViewCinemaTheaterBinding)bind(component, view, R.layout.recycler_view_cinema_theater);
  }
}
