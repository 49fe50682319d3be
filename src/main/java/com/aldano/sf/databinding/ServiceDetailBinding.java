/*
 * Declares the data binding contract for the service_detail layout: the views it exposes by
 * reference, the bound ServiceDetail item, and factory methods. Every inflate and bind overload
 * ends in a ViewDataBinding helper given this layout's resource ID, and the forms without a
 * component pass DataBindingUtil's default one. The concrete subclass supplies setItem and the
 * refresh of the views from the item.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.ServiceDetail;

public abstract class ServiceDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llServiceDetailItems;

  @NonNull
  public final TextView tvName;

  /**
   * Current item, read by the subclass each time it rebinds; null until setItem stores a value.
   */
  @Bindable
  protected ServiceDetail mItem;

  protected ServiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llServiceDetailItems, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llServiceDetailItems = llServiceDetailItems;
    this.tvName = tvName;
  }

  /**
   * Implementations store the item and schedule a rebind; getItem below only reads the stored
   * value and triggers nothing.
   */
  public abstract void setItem(@Nullable ServiceDetail item);

  @Nullable
  public ServiceDetail getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller must add the returned
   * root view itself.
   */
  @NonNull
  public static ServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServiceDetailBinding>inflateInternal(inflater, R.layout.service_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ServiceDetailBinding>inflateInternal(inflater, R.layout.service_detail, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one, again with the default
   * component.
   */
  public static ServiceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServiceDetailBinding)bind(component, view, R.layout.service_detail);
  }
}
