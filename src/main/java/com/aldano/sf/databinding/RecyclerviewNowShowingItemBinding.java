/*
 * Declares the typed binding for the now-showing list item layout, exposing seven views: poster,
 * poster shadow, the main ConstraintLayout, date and name text, a ribbon text and a ribbon view.
 * It also declares six bindable variables: the NowShowingItem, the NowShowingView presenter, and
 * four view references (poster, shadow, ribbon text, ribbon view) that are bound as variables
 * apart from the view fields. Setters are abstract and left to a subclass; each getter returns the
 * protected field the subclass last stored, null until then. The static inflate and bind overloads
 * all use R.layout.recyclerview_now_showing_item.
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
import com.aldano.sf.model.NowShowingItem;
import com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView;

public abstract class RecyclerviewNowShowingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivPosterShadow;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRibbon;

  @NonNull
  public final View vRibbon;

  /**
   * Like the other bindable fields here, protected and unset until a subclass setter runs, so
   * every getter can return null.
   */
  @Bindable
  protected NowShowingItem mItem;

  /**
   * Kept apart from the final ivPoster field: ivPoster is fixed at construction, while this can be
   * set, replaced or cleared at any time through setPosterView.
   */
  @Bindable
  protected ImageView mPosterView;

  @Bindable
  protected NowShowingView mPresenter;

  @Bindable
  protected TextView mRibbonTextView;

  @Bindable
  protected View mRibbonView;

  @Bindable
  protected ImageView mShadowView;

  /**
   * The seven views must be passed in this exact order; they are stored as final fields and never
   * change afterwards.
   */
  protected RecyclerviewNowShowingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPoster, ImageView ivPosterShadow, ConstraintLayout llMain,
      TextView tvDate, TextView tvName, TextView tvRibbon, View vRibbon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoster = ivPoster;
    this.ivPosterShadow = ivPosterShadow;
    this.llMain = llMain;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvRibbon = tvRibbon;
    this.vRibbon = vRibbon;
  }

  public abstract void setItem(@Nullable NowShowingItem item);

  @Nullable
  public NowShowingItem getItem() {
    return mItem;
  }

  public abstract void setPosterView(@Nullable ImageView posterView);

  @Nullable
  public ImageView getPosterView() {
    return mPosterView;
  }

  public abstract void setPresenter(@Nullable NowShowingView presenter);

  @Nullable
  public NowShowingView getPresenter() {
    return mPresenter;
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

  public abstract void setShadowView(@Nullable ImageView shadowView);

  @Nullable
  public ImageView getShadowView() {
    return mShadowView;
  }

  /**
   * Uses the default component; pass attachToRoot false when the caller adds the row itself.
   */
  @NonNull
  public static RecyclerviewNowShowingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerviewNowShowingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewNowShowingItemBinding>inflateInternal(inflater, R.layout.recyclerview_now_showing_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller must attach the returned root.
   */
  @NonNull
  public static RecyclerviewNowShowingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerviewNowShowingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewNowShowingItemBinding>inflateInternal(inflater, R.layout.recyclerview_now_showing_item, null, false, component);
  }

  @NonNull
  public static RecyclerviewNowShowingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class result to this type, so the view must come from the now-showing item
   * layout.
   */
  @Deprecated
  @NonNull
  public static RecyclerviewNowShowingItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecyclerviewNowShowingItemBinding)bind(component, view, R.layout.recyclerview_now_showing_item);
  }
}
