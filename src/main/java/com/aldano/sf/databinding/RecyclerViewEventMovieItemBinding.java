/*
 * Declares the data-binding holder for one event movie list item: seven views from the layout and
 * eight bindable properties. The properties include an EventMovieItem, an EventMovieView, a key, a
 * ribbon name, and references to poster, poster shadow and ribbon views. Each property has an
 * abstract setter, left to a subclass to store and rebind, and a getter that only returns the last
 * stored value, null until set. The static inflate and bind overloads create or attach the binding
 * for recycler_view_event_movie_item, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.EventMovieItem;
import com.aldano.sf.ui.eventmovie.EventMovieView;

public abstract class RecyclerViewEventMovieItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivPosterShadow;

  @NonNull
  public final ConstraintLayout svMain;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRibbon;

  @NonNull
  public final View vRibbon;

  @Bindable
  protected EventMovieView mBaseView;

  @Bindable
  protected EventMovieItem mItem;

  @Bindable
  protected String mKey;

  /**
   * These three properties hold views rather than data, kept in fields of their own apart from the
   * final ivPoster, ivPosterShadow and vRibbon.
   */
  @Bindable
  protected ImageView mPosterShadowView;

  @Bindable
  protected ImageView mPosterView;

  @Bindable
  protected String mRibbonName;

  @Bindable
  protected TextView mRibbonTextView;

  @Bindable
  protected View mRibbonView;

  /**
   * The views are handed in by the subclass constructor and never reassigned.
   */
  protected RecyclerViewEventMovieItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPoster, ImageView ivPosterShadow,
      ConstraintLayout svMain, TextView tvDate, TextView tvName, TextView tvRibbon, View vRibbon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoster = ivPoster;
    this.ivPosterShadow = ivPosterShadow;
    this.svMain = svMain;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvRibbon = tvRibbon;
    this.vRibbon = vRibbon;
  }

  /**
   * Storing the value and scheduling the rebind are left to the subclass.
   */
  public abstract void setBaseView(@Nullable EventMovieView baseView);

  @Nullable
  public EventMovieView getBaseView() {
    return mBaseView;
  }

  public abstract void setItem(@Nullable EventMovieItem item);

  @Nullable
  public EventMovieItem getItem() {
    return mItem;
  }

  public abstract void setKey(@Nullable String key);

  @Nullable
  public String getKey() {
    return mKey;
  }

  public abstract void setPosterShadowView(@Nullable ImageView posterShadowView);

  @Nullable
  public ImageView getPosterShadowView() {
    return mPosterShadowView;
  }

  public abstract void setPosterView(@Nullable ImageView posterView);

  @Nullable
  public ImageView getPosterView() {
    return mPosterView;
  }

  public abstract void setRibbonName(@Nullable String ribbonName);

  @Nullable
  public String getRibbonName() {
    return mRibbonName;
  }

  public abstract void setRibbonTextView(@Nullable TextView ribbonTextView);

  @Nullable
  public TextView getRibbonTextView() {
    return mRibbonTextView;
  }

  public abstract void setRibbonView(@Nullable View ribbonView);

  @Nullable
  public View getRibbonView() {
    return mRibbonView;
  }

  @NonNull
  public static RecyclerViewEventMovieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewEventMovieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewEventMovieItemBinding>inflateInternal(inflater, R.layout.recycler_view_event_movie_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerViewEventMovieItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewEventMovieItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root is returned detached.
    return ViewDataBinding.<RecyclerViewEventMovieItemBinding>inflateInternal(inflater, R.layout.recycler_view_event_movie_item, null, false, component);
  }

  public static RecyclerViewEventMovieItemBinding bind(@NonNull View view) {
    // Uses the default component; the overload below casts what ViewDataBinding.bind returns, so
    // the view must come from recycler_view_event_movie_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewEventMovieItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecyclerViewEventMovieItemBinding)bind(component, view, R.layout.recycler_view_event_movie_item);
  }
}
