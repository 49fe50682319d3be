/*
 * Holds typed references to the seven views of the coming-soon list item layout, plus the bindable
 * values that drive it: the movie item, a string key, a click handler and four views that are
 * handed to that handler. Callers get an instance from inflate, which creates the layout, or from
 * bind, which wraps a view already inflated from it. The public view fields are set once in the
 * constructor. The protected bindable fields change only through the abstract setters, which the
 * concrete subclass implements.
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
import com.aldano.sf.model.ComingSoonMovieApi;
import com.aldano.sf.ui.main.mainscreen.comingsoon.ComingSoonView;

public abstract class RecyclerViewComingSoonItemBinding extends ViewDataBinding {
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

  /**
   * Receives the root's clicks through onMovieClicked. It stays null until setBaseView is called,
   * and while it is null a click does nothing.
   */
  @Bindable
  protected ComingSoonView mBaseView;

  @Bindable
  protected ComingSoonMovieApi mItem;

  @Bindable
  protected String mKey;

  /**
   * This field and the three view fields below are not drawn by the bindings; they are only passed
   * as arguments to the click handler, together with the item and key.
   */
  @Bindable
  protected ImageView mPosterShadowView;

  @Bindable
  protected ImageView mPosterView;

  @Bindable
  protected TextView mRibbonTextView;

  @Bindable
  protected View mRibbonView;

  /**
   * Every view argument must come from the same inflated layout, and the final fields keep those
   * views for the whole life of the binding.
   */
  protected RecyclerViewComingSoonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPoster, ImageView ivPosterShadow, ConstraintLayout svMain, TextView tvDate,
      TextView tvName, TextView tvRibbon, View vRibbon) {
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
   * Uses the default binding component. attachToRoot follows LayoutInflater: with false, root only
   * supplies layout parameters, and the caller adds the view later.
   */
  @NonNull
  public static RecyclerViewComingSoonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewComingSoonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewComingSoonItemBinding>inflateInternal(inflater, R.layout.recycler_view_coming_soon_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters until it is attached.
   */
  @NonNull
  public static RecyclerViewComingSoonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewComingSoonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewComingSoonItemBinding>inflateInternal(inflater, R.layout.recycler_view_coming_soon_item, null, false, component);
  }

  /**
   * The view must be the root of recycler_view_coming_soon_item, because the result is cast to
   * this type.
   */
  @NonNull
  public static RecyclerViewComingSoonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewComingSoonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecyclerViewComingSoonItemBinding)bind(component, view, R.layout.recycler_view_coming_soon_item);
  }

  @Nullable
  public ComingSoonView getBaseView() {
    return mBaseView;
  }

  @Nullable
  public ComingSoonMovieApi getItem() {
    return mItem;
  }

  @Nullable
  public String getKey() {
    return mKey;
  }

  @Nullable
  public ImageView getPosterShadowView() {
    return mPosterShadowView;
  }

  @Nullable
  public ImageView getPosterView() {
    return mPosterView;
  }

  @Nullable
  public TextView getRibbonTextView() {
    return mRibbonTextView;
  }

  @Nullable
  public View getRibbonView() {
    return mRibbonView;
  }

  /**
   * The subclass implements each setter by storing the value in the matching protected field,
   * setting a dirty bit and requesting a rebind; the getters above read those fields directly.
   */
  public abstract void setBaseView(@Nullable ComingSoonView baseView);

  public abstract void setItem(@Nullable ComingSoonMovieApi item);

  public abstract void setKey(@Nullable String key);

  public abstract void setPosterShadowView(@Nullable ImageView posterShadowView);

  public abstract void setPosterView(@Nullable ImageView posterView);

  public abstract void setRibbonTextView(@Nullable TextView ribbonTextView);

  public abstract void setRibbonView(@Nullable View ribbonView);
}
