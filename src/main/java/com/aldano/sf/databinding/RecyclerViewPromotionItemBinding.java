/*
 * Declares the promotion row's data binding: the poster image and name views, plus two bindable
 * variables, the base view and the promotion model. The abstract setters are implemented by a
 * concrete subclass that stores the value and schedules a rebind, while the getters here return
 * the stored value. The static inflate and bind overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.PromotionApi;
import com.aldano.sf.ui.promotionlist.promotioncategory.PromotionCategoryView;

public abstract class RecyclerViewPromotionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvName;

  /**
   * Written only through the subclass's setter, so getBaseView returns null until a base view is
   * set.
   */
  @Bindable
  protected PromotionCategoryView mBaseView;

  @Bindable
  protected PromotionApi mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is passed
   * straight to ViewDataBinding.
   */
  protected RecyclerViewPromotionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPoster, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoster = ivPoster;
    this.tvName = tvName;
  }

  public abstract void setBaseView(@Nullable PromotionCategoryView baseView);

  @Nullable
  public PromotionCategoryView getBaseView() {
    return mBaseView;
  }

  public abstract void setModel(@Nullable PromotionApi model);

  @Nullable
  public PromotionApi getModel() {
    return mModel;
  }

  @NonNull
  public static RecyclerViewPromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the default DataBindingComponent registered with DataBindingUtil, which may be
    // null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewPromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.recycler_view_promotion_item and returns the binding class
    // mapped to that layout, attaching it to parent only when attachToParent is true.
    return ViewDataBinding.<RecyclerViewPromotionItemBinding>inflateInternal(inflater, R.layout.recycler_view_promotion_item, parent, attachToParent, component);
  }

  @NonNull
  public static RecyclerViewPromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewPromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the root is returned detached.
    return ViewDataBinding.<RecyclerViewPromotionItemBinding>inflateInternal(inflater, R.layout.recycler_view_promotion_item, null, false, component);
  }

  public static RecyclerViewPromotionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewPromotionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view as this layout, and the result is cast to this type.
    return (RecyclerViewPromotionItemBinding)bind(component, view, R.layout.recycler_view_promotion_item);
  }
}
