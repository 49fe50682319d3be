/*
 * Declares the data-binding contract for the header_movie layout. Public final view references are
 * assigned once by the constructor, and protected @Bindable variables feed the layout's
 * expressions, such as poster and background URLs, ribbon text and colours, the movie model and a
 * CallMovieDetailView. Each variable pairs an abstract setter, which the concrete subclass
 * implements, with a getter that reads the protected field directly, so a value is visible only
 * after its setter has stored it. The inflate and bind overloads route through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.header_movie, substituting
 * DataBindingUtil's default component when none is given.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.ShowtimeMovieApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.mainflow.CallMovieDetailView;

public abstract class HeaderMovieBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMovieDetail;

  @NonNull
  public final ConstraintLayout clMovieHeader;

  @NonNull
  public final ImageView clock;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivPosterShadow;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvGenreHeader;

  @NonNull
  public final TextView tvMins;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateHeader;

  @NonNull
  public final TextView tvRibbon;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vPipe;

  @NonNull
  public final View vRibbon;

  @Bindable
  protected String mBackgroundUrl;

  @Bindable
  protected CallMovieDetailView mBaseView;

  /**
   * Boolean variables start as false until their setters are called, whereas the object variables
   * start as null.
   */
  @Bindable
  protected boolean mIsAdvanceTicket;

  @Bindable
  protected boolean mIsRibbon;

  @Bindable
  protected ShowtimeMovieApi mModel;

  @Bindable
  protected String mMovieKey;

  @Bindable
  protected StringLanguage mName;

  @Bindable
  protected String mPosterUrl;

  /**
   * These variables hold views rather than data; storing them here keeps those views referenced
   * for as long as the binding is.
   */
  @Bindable
  protected ImageView mPosterView;

  @Bindable
  protected String mRibbonColor;

  @Bindable
  protected String mRibbonColor2;

  @Bindable
  protected String mRibbonText;

  @Bindable
  protected ImageView mShadowView;

  /**
   * Views arrive already located by the subclass; the constructor only stores them, while
   * _localFieldCount sizes the observable slots in ViewDataBinding.
   */
  protected HeaderMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnMovieDetail, ConstraintLayout clMovieHeader, ImageView clock, ImageView ivBlur,
      ImageView ivPoster, ImageView ivPosterShadow, TextView tvGenre, TextView tvGenreHeader,
      TextView tvMins, TextView tvName, TextView tvRate, TextView tvRateHeader, TextView tvRibbon,
      TextView tvTime, View vPipe, View vRibbon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMovieDetail = btnMovieDetail;
    this.clMovieHeader = clMovieHeader;
    this.clock = clock;
    this.ivBlur = ivBlur;
    this.ivPoster = ivPoster;
    this.ivPosterShadow = ivPosterShadow;
    this.tvGenre = tvGenre;
    this.tvGenreHeader = tvGenreHeader;
    this.tvMins = tvMins;
    this.tvName = tvName;
    this.tvRate = tvRate;
    this.tvRateHeader = tvRateHeader;
    this.tvRibbon = tvRibbon;
    this.tvTime = tvTime;
    this.vPipe = vPipe;
    this.vRibbon = vRibbon;
  }

  @NonNull
  public static HeaderMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, which is null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.header_movie, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HeaderMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates header_movie and returns its binding; when attachToRoot is true the
    // view is also added to root.
    return ViewDataBinding.<HeaderMovieBinding>inflateInternal(inflater, R.layout.header_movie, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.header_movie, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HeaderMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderMovieBinding>inflateInternal(inflater, R.layout.header_movie, null, false, component);
  }

  /**
   * The view must be the root of an inflated header_movie layout for the binding lookup to
   * succeed.
   */
  public static HeaderMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HeaderMovieBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderMovieBinding)bind(component, view, R.layout.header_movie);
  }

  /**
   * Setters are abstract because storing the value and marking the matching expressions for
   * rebinding belong to the concrete subclass.
   */
  public abstract void setBackgroundUrl(@Nullable String backgroundUrl);

  @Nullable
  public String getBackgroundUrl() {
    return mBackgroundUrl;
  }

  public abstract void setBaseView(@Nullable CallMovieDetailView baseView);

  @Nullable
  public CallMovieDetailView getBaseView() {
    return mBaseView;
  }

  public abstract void setIsAdvanceTicket(boolean isAdvanceTicket);

  public boolean getIsAdvanceTicket() {
    return mIsAdvanceTicket;
  }

  public abstract void setIsRibbon(boolean isRibbon);

  public boolean getIsRibbon() {
    return mIsRibbon;
  }

  /**
   * The model may be null; getModel returns null until a model is set.
   */
  public abstract void setModel(@Nullable ShowtimeMovieApi model);

  @Nullable
  public ShowtimeMovieApi getModel() {
    return mModel;
  }

  public abstract void setMovieKey(@Nullable String movieKey);

  @Nullable
  public String getMovieKey() {
    return mMovieKey;
  }

  /**
   * The name is a StringLanguage value rather than a plain String.
   */
  public abstract void setName(@Nullable StringLanguage name);

  @Nullable
  public StringLanguage getName() {
    return mName;
  }

  public abstract void setPosterUrl(@Nullable String posterUrl);

  @Nullable
  public String getPosterUrl() {
    return mPosterUrl;
  }

  public abstract void setPosterView(@Nullable ImageView posterView);

  @Nullable
  public ImageView getPosterView() {
    return mPosterView;
  }

  public abstract void setRibbonColor(@Nullable String ribbonColor);

  @Nullable
  public String getRibbonColor() {
    return mRibbonColor;
  }

  public abstract void setRibbonColor2(@Nullable String ribbonColor2);

  @Nullable
  public String getRibbonColor2() {
    return mRibbonColor2;
  }

  public abstract void setRibbonText(@Nullable String ribbonText);

  @Nullable
  public String getRibbonText() {
    return mRibbonText;
  }

  /**
   * Like the poster view, the shadow view may be null; getShadowView returns null until
   * setShadowView is called.
   */
  public abstract void setShadowView(@Nullable ImageView shadowView);

  @Nullable
  public ImageView getShadowView() {
    return mShadowView;
  }
}
