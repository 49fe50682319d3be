/*
 * Gives typed access to the category promotion layout, whose only exposed view is the list rvList,
 * and creates or attaches instances through the AndroidX data binding library. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_promotion_category.
 * Every bind overload ends in ViewDataBinding.bind with the same layout id. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent(). The binding holds no variables,
 * so callers only inflate or bind it and then use rvList.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;

public abstract class FragmentPromotionCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  /**
   * Passes the component, the root and the count of observed local fields up to ViewDataBinding,
   * then keeps the list view handed in by the subclass.
   */
  protected FragmentPromotionCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentPromotionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPromotionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPromotionCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_promotion_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPromotionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPromotionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentPromotionCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_promotion_category, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_promotion_category, using the default component.
   */
  public static FragmentPromotionCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPromotionCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPromotionCategoryBinding)bind(component, view, R.layout.fragment_promotion_category);
  }
}
