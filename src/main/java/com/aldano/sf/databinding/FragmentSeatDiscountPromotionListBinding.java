/*
 * Declares the binding for the seat discount promotion list layout, which exposes the list view
 * and the binding of an included loading layout. Static factories inflate
 * fragment_seat_discount_promotion_list or bind an existing view through ViewDataBinding. They use
 * DataBindingUtil.getDefaultComponent() when no component is given. The included binding is a full
 * binding of its own, so the subclass forwards invalidation, pending-binding checks and the
 * lifecycle owner to it.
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

public abstract class FragmentSeatDiscountPromotionListBinding extends ViewDataBinding {
  /**
   * Binding of the included loading layout; its views are reached through this object rather than
   * as fields here.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The subclass passes a local field count of one, for the included binding it observes.
   */
  protected FragmentSeatDiscountPromotionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingBinding includeLoading, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLoading = includeLoading;
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentSeatDiscountPromotionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSeatDiscountPromotionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSeatDiscountPromotionListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_seat_discount_promotion_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSeatDiscountPromotionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSeatDiscountPromotionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSeatDiscountPromotionListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_seat_discount_promotion_list, null, false, component);
  }

  /**
   * Binds an existing view inflated from this layout, using the default component.
   */
  public static FragmentSeatDiscountPromotionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSeatDiscountPromotionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSeatDiscountPromotionListBinding)bind(component, view, R.layout.fragment_seat_discount_promotion_list);
  }
}
