/*
 * Declares the view handles and bindable variables for the movie detail layout, plus static entry
 * points that inflate or attach it. Inflate and bind go through ViewDataBinding with
 * R.layout.activity_movie_detail, and the concrete subclass passes the found views into the
 * protected constructor. Nine @Bindable fields hold the layout's data: an image, flags for advance
 * ticket, ribbon and trailer, a movie key, a name, and ribbon colors and text. Setters are
 * abstract and supplied by the subclass; getters here return the stored field, which holds null or
 * false until a setter runs.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldano.sf.R;
import com.aldano.sf.model.ImageUrl;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.moviedetail.MovieDetailHeaderView;
import com.aldano.sf.view.ObservableScrollView;

public abstract class ActivityMovieDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShowtime;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clRootScroll;

  @NonNull
  public final FloatingActionButton fabShare;

  @NonNull
  public final FrameLayout flHeader;

  /**
   * Binding of the included loading layout, not a view.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivPosterShadow;

  /**
   * Typed as the app's ObservableScrollView, so code that needs its extra API can use this field
   * without casting.
   */
  @NonNull
  public final ObservableScrollView svContent;

  @NonNull
  public final TextView tvActors;

  @NonNull
  public final TextView tvActorsLabel;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvDirectorLabel;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvGenreLabel;

  @NonNull
  public final TextView tvMins;

  @NonNull
  public final TextView tvMovieName;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateLabel;

  @NonNull
  public final TextView tvRelease;

  @NonNull
  public final TextView tvReleaseLabel;

  @NonNull
  public final TextView tvRibbon;

  @NonNull
  public final TextView tvRunTime;

  @NonNull
  public final TextView tvSynopsis;

  @NonNull
  public final TextView tvSynopsisLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackgroundHeader;

  @NonNull
  public final View vBottomBar;

  @NonNull
  public final View vBottomBarMargin;

  /**
   * Typed as MovieDetailHeaderView rather than plain View, so its own methods are reachable
   * directly.
   */
  @NonNull
  public final MovieDetailHeaderView vPaddingHeader;

  @NonNull
  public final View vPipe;

  @NonNull
  public final View vPlay;

  @NonNull
  public final View vRibbon;

  @NonNull
  public final View vShadowBottomBar;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  @Bindable
  protected ImageUrl mImageUrl;

  /**
   * The three boolean variables are false until their setters run.
   */
  @Bindable
  protected boolean mIsAdvanceTicket;

  @Bindable
  protected boolean mIsRibbon;

  @Bindable
  protected boolean mIsTrailer;

  /**
   * Null until set, like every reference variable here.
   */
  @Bindable
  protected String mMovieKey;

  /**
   * Uses the app's StringLanguage model rather than a plain String.
   */
  @Bindable
  protected StringLanguage mName;

  @Bindable
  protected String mRibbonColor;

  /**
   * A second ribbon color kept separate from mRibbonColor.
   */
  @Bindable
  protected String mRibbonColor2;

  @Bindable
  protected String mRibbonText;

  /**
   * Views arrive in parameter order, so any reorder here must match the subclass's super call;
   * _localFieldCount is the number of observables the subclass tracks.
   */
  protected ActivityMovieDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShowtime, ConstraintLayout clRoot, ConstraintLayout clRootScroll,
      FloatingActionButton fabShare, FrameLayout flHeader, LoadingBinding includeLoading,
      ImageView ivHeader, ImageView ivPlay, ImageView ivPoster, ImageView ivPosterShadow,
      ObservableScrollView svContent, TextView tvActors, TextView tvActorsLabel,
      TextView tvDirector, TextView tvDirectorLabel, TextView tvGenre, TextView tvGenreLabel,
      TextView tvMins, TextView tvMovieName, TextView tvRate, TextView tvRateLabel,
      TextView tvRelease, TextView tvReleaseLabel, TextView tvRibbon, TextView tvRunTime,
      TextView tvSynopsis, TextView tvSynopsisLabel, TextView tvTitle, View vBackgroundHeader,
      View vBottomBar, View vBottomBarMargin, MovieDetailHeaderView vPaddingHeader, View vPipe,
      View vPlay, View vRibbon, View vShadowBottomBar, View vShadowToolBar, View vToolBar,
      View vToolBarMargin) {
    // super runs first, then each final field is assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowtime = btnShowtime;
    this.clRoot = clRoot;
    this.clRootScroll = clRootScroll;
    this.fabShare = fabShare;
    this.flHeader = flHeader;
    this.includeLoading = includeLoading;
    this.ivHeader = ivHeader;
    this.ivPlay = ivPlay;
    this.ivPoster = ivPoster;
    this.ivPosterShadow = ivPosterShadow;
    this.svContent = svContent;
    this.tvActors = tvActors;
    this.tvActorsLabel = tvActorsLabel;
    this.tvDirector = tvDirector;
    this.tvDirectorLabel = tvDirectorLabel;
    this.tvGenre = tvGenre;
    this.tvGenreLabel = tvGenreLabel;
    this.tvMins = tvMins;
    this.tvMovieName = tvMovieName;
    this.tvRate = tvRate;
    this.tvRateLabel = tvRateLabel;
    this.tvRelease = tvRelease;
    this.tvReleaseLabel = tvReleaseLabel;
    this.tvRibbon = tvRibbon;
    this.tvRunTime = tvRunTime;
    this.tvSynopsis = tvSynopsis;
    this.tvSynopsisLabel = tvSynopsisLabel;
    this.tvTitle = tvTitle;
    this.vBackgroundHeader = vBackgroundHeader;
    this.vBottomBar = vBottomBar;
    this.vBottomBarMargin = vBottomBarMargin;
    this.vPaddingHeader = vPaddingHeader;
    this.vPipe = vPipe;
    this.vPlay = vPlay;
    this.vRibbon = vRibbon;
    this.vShadowBottomBar = vShadowBottomBar;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  @NonNull
  public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root may be null; attachToRoot decides whether the inflated root is added to it.
    return ViewDataBinding.<ActivityMovieDetailBinding>inflateInternal(inflater, R.layout.activity_movie_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach; the caller adds the root view itself.
    return ViewDataBinding.<ActivityMovieDetailBinding>inflateInternal(inflater, R.layout.activity_movie_detail, null, false, component);
  }

  public static ActivityMovieDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMovieDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout; the cast assumes the layout id maps to this class.
    return (ActivityMovieDetailBinding)bind(component, view, R.layout.activity_movie_detail);
  }

  /**
   * Abstract, so each concrete binding supplies how a new value is stored and rebound; the same
   * holds for every setter below.
   */
  public abstract void setImageUrl(@Nullable ImageUrl imageUrl);

  public abstract void setIsAdvanceTicket(boolean isAdvanceTicket);

  public abstract void setIsRibbon(boolean isRibbon);

  public abstract void setIsTrailer(boolean isTrailer);

  public abstract void setMovieKey(@Nullable String movieKey);

  public abstract void setName(@Nullable StringLanguage Name);

  public abstract void setRibbonColor(@Nullable String ribbonColor);

  public abstract void setRibbonColor2(@Nullable String ribbonColor2);

  public abstract void setRibbonText(@Nullable String ribbonText);

  /**
   * Returns the field as stored; null until setImageUrl has run.
   */
  @Nullable
  public ImageUrl getImageUrl() {
    return mImageUrl;
  }

  /**
   * False until setIsAdvanceTicket runs.
   */
  public boolean getIsAdvanceTicket() {
    return mIsAdvanceTicket;
  }

  public boolean getIsRibbon() {
    return mIsRibbon;
  }

  public boolean getIsTrailer() {
    return mIsTrailer;
  }

  @Nullable
  public String getMovieKey() {
    return mMovieKey;
  }

  @Nullable
  public StringLanguage getName() {
    // Null until setName is called.
    return mName;
  }

  @Nullable
  public String getRibbonColor() {
    return mRibbonColor;
  }

  @Nullable
  public String getRibbonColor2() {
    return mRibbonColor2;
  }

  /**
   * Null until setRibbonText runs; an unset ribbon text and one set to null look the same here.
   */
  @Nullable
  public String getRibbonText() {
    return mRibbonText;
  }
}
