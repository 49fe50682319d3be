/*
 * Declares the typed binding for the now-showing header layout, exposing its root
 * ConstraintLayout, play button, title text and ViewPager plus two bindable variables: a
 * ShowtimeBannerApi item and a NowShowingView presenter. A subclass implements the setters; the
 * getters here return whatever was last stored. The static inflate and bind overloads all resolve
 * to R.layout.recyclerview_now_showing_header, either inflating it fresh or wrapping an existing
 * view.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldano.sf.R;
import com.aldano.sf.model.ShowtimeBannerApi;
import com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView;

public abstract class RecyclerviewNowShowingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cclRoot;

  @NonNull
  public final FloatingActionButton fabPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpHeader;

  @Bindable
  protected ShowtimeBannerApi mItem;

  @Bindable
  protected NowShowingView mPresenter;

  /**
   * Views arrive in the order cclRoot, fabPlay, tvTitle, vpHeader; a subclass must pass its found
   * views in that same order.
   */
  protected RecyclerviewNowShowingHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cclRoot, FloatingActionButton fabPlay, TextView tvTitle,
      ViewPager vpHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cclRoot = cclRoot;
    this.fabPlay = fabPlay;
    this.tvTitle = tvTitle;
    this.vpHeader = vpHeader;
  }

  public abstract void setItem(@Nullable ShowtimeBannerApi item);

  @Nullable
  public ShowtimeBannerApi getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable NowShowingView presenter);

  @Nullable
  public NowShowingView getPresenter() {
    return mPresenter;
  }

  /**
   * Default-component form; attachToRoot decides whether the header is added to root right away or
   * returned for the caller to add.
   */
  @NonNull
  public static RecyclerviewNowShowingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerviewNowShowingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewNowShowingHeaderBinding>inflateInternal(inflater, R.layout.recyclerview_now_showing_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static RecyclerviewNowShowingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerviewNowShowingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewNowShowingHeaderBinding>inflateInternal(inflater, R.layout.recyclerview_now_showing_header, null, false, component);
  }

  /**
   * Binds an already inflated header view using the default component.
   */
  @NonNull
  public static RecyclerviewNowShowingHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the header layout id so the base class knows which layout the view came from; the
   * result is cast to this type.
   */
  @Deprecated
  @NonNull
  public static RecyclerviewNowShowingHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecyclerviewNowShowingHeaderBinding)bind(component, view, R.layout.recyclerview_now_showing_header);
  }
}
