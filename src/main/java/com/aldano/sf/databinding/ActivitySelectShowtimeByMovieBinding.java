/*
 * Declares the binding for the select-showtime-by-movie layout. It exposes that layout's views,
 * plus the included header's binding, as final fields set once in the constructor, and it keeps
 * nine bindable variables with plain getters. Their setters are abstract and implemented by the
 * concrete subclass. The static inflate and bind factories all resolve to
 * R.layout.activity_select_showtime_by_movie; the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.mainflow.CallMovieDetailView;
import com.aldano.sf.view.TabLayoutCustomIndicator;

public abstract class ActivitySelectShowtimeByMovieBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * This is the binding of an included layout, not a plain view; the subclass forwards the
   * variables below into it.
   */
  @NonNull
  public final HeaderMovieBinding includeHeaderMovie;

  @NonNull
  public final TabLayoutCustomIndicator tabLayout;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  @NonNull
  public final ViewPager viewPager;

  /**
   * These fields are written only by the subclass setters; the getters return the last value set,
   * not anything read back from the views.
   */
  @Bindable
  protected boolean mIsAdvanceTicket;

  @Bindable
  protected StringLanguage mName;

  @Bindable
  protected String mRibbonColor2;

  @Bindable
  protected String mBackgroundUrl;

  @Bindable
  protected String mMovieKey;

  @Bindable
  protected boolean mIsRibbon;

  @Bindable
  protected CallMovieDetailView mBaseView;

  @Bindable
  protected String mRibbonColor;

  @Bindable
  protected String mRibbonText;

  /**
   * _localFieldCount is the number of observed object slots the subclass registers.
   */
  protected ActivitySelectShowtimeByMovieBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMain, HeaderMovieBinding includeHeaderMovie,
      TabLayoutCustomIndicator tabLayout, TextView tvHeader, View vShadowToolBar, View vToolBar,
      View vToolBarMargin, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.includeHeaderMovie = includeHeaderMovie;
    this.tabLayout = tabLayout;
    this.tvHeader = tvHeader;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.viewPager = viewPager;
  }

  /**
   * The setter is abstract so that the concrete binding can mark its dirty bit and schedule a
   * rebind; the getter only reads the field.
   */
  public abstract void setIsAdvanceTicket(boolean isAdvanceTicket);

  public boolean getIsAdvanceTicket() {
    return mIsAdvanceTicket;
  }

  public abstract void setName(StringLanguage name);

  public StringLanguage getName() {
    return mName;
  }

  public abstract void setRibbonColor2(String ribbonColor2);

  public String getRibbonColor2() {
    return mRibbonColor2;
  }

  public abstract void setBackgroundUrl(String backgroundUrl);

  public String getBackgroundUrl() {
    return mBackgroundUrl;
  }

  public abstract void setMovieKey(String movieKey);

  public String getMovieKey() {
    return mMovieKey;
  }

  public abstract void setIsRibbon(boolean isRibbon);

  public boolean getIsRibbon() {
    return mIsRibbon;
  }

  public abstract void setBaseView(CallMovieDetailView baseView);

  public CallMovieDetailView getBaseView() {
    return mBaseView;
  }

  public abstract void setRibbonColor(String ribbonColor);

  public String getRibbonColor() {
    return mRibbonColor;
  }

  public abstract void setRibbonText(String ribbonText);

  public String getRibbonText() {
    return mRibbonText;
  }

  @NonNull
  public static ActivitySelectShowtimeByMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectShowtimeByMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with the given parent and attach flag, following LayoutInflater's rules,
    // and returns the binding created for it.
    return ViewDataBinding.<ActivitySelectShowtimeByMovieBinding>inflateInternal(inflater, R.layout.activity_select_showtime_by_movie, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectShowtimeByMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectShowtimeByMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root view is returned detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ActivitySelectShowtimeByMovieBinding>inflateInternal(inflater, R.layout.activity_select_showtime_by_movie, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static ActivitySelectShowtimeByMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectShowtimeByMovieBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is created; the cast assumes the view came from
    // this layout.
    return (ActivitySelectShowtimeByMovieBinding)bind(component, view, R.layout.activity_select_showtime_by_movie);
  }
}
