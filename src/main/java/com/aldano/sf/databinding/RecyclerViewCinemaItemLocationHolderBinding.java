/*
 * Holds the views and bindable variables for the recycler_view_cinema_item_location_holder layout:
 * a ConstraintLayout row with its TextView, plus an item and a CollapsibleFavoriteInterface
 * handler. Callers get an instance from one of the inflate overloads or from bind, and each of
 * these ends in ViewDataBinding's inflateInternal or bind with this same layout id. A subclass
 * supplies the setters, which store each variable and schedule a rebind. The getters return the
 * stored fields, so they reflect the last setter call, or null before any call.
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

import com.aldano.sf.R;
import com.aldano.sf.model.CinemaItemLocationHolder;
import com.aldano.sf.ui.main.CollapsibleFavoriteInterface;

public abstract class RecyclerViewCinemaItemLocationHolderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final TextView tvText;

  @Bindable
  protected CinemaItemLocationHolder mItem;

  @Bindable
  protected CollapsibleFavoriteInterface mBaseView;

  /**
   * The view references are final and fixed here; _localFieldCount is passed to the base class
   * unchanged and sets how many observed-field slots it keeps.
   */
  protected RecyclerViewCinemaItemLocationHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clItem, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.tvText = tvText;
  }

  /**
   * Null is accepted. An implementation stores the value and marks it dirty, so the views catch up
   * on the next binding pass.
   */
  public abstract void setItem(@Nullable CinemaItemLocationHolder Item);

  @Nullable
  public CinemaItemLocationHolder getItem() {
    return mItem;
  }

  public abstract void setBaseView(@Nullable CollapsibleFavoriteInterface BaseView);

  @Nullable
  public CollapsibleFavoriteInterface getBaseView() {
    return mBaseView;
  }

  /**
   * Uses DataBindingUtil's default component; the overloads that take an explicit component are
   * deprecated.
   */
  @NonNull
  public static RecyclerViewCinemaItemLocationHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewCinemaItemLocationHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewCinemaItemLocationHolderBinding>inflateInternal(inflater, R.layout.recycler_view_cinema_item_location_holder, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerViewCinemaItemLocationHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewCinemaItemLocationHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false mean the inflated view has no parent and is left detached for the
    // caller to add.
    return ViewDataBinding.<RecyclerViewCinemaItemLocationHolderBinding>inflateInternal(inflater, R.layout.recycler_view_cinema_item_location_holder, null, false, component);
  }

  @NonNull
  public static RecyclerViewCinemaItemLocationHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewCinemaItemLocationHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed to bind ties the result to this layout before the cast to this type.
    return (RecyclerViewCinemaItemLocationHolderBinding)bind(component, view, R.layout.recycler_view_cinema_item_location_holder);
  }
}
