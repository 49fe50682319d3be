/*
 * Declares the data binding contract for the service_detail_item layout: an image for the item's
 * type, a description text, and the bound ServiceDetailItem. Each factory overload ends in a
 * ViewDataBinding helper with this layout's resource ID. Overloads without a component use
 * DataBindingUtil's default. Storing the item and pushing it into the views is left to setItem in
 * the concrete subclass.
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
import com.aldano.sf.model.ServiceDetailItem;

public abstract class ServiceDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvDesc;

  /**
   * Item the subclass reads on each rebind; it stays null until setItem stores one.
   */
  @Bindable
  protected ServiceDetailItem mItem;

  protected ServiceDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivType, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivType = ivType;
    this.tvDesc = tvDesc;
  }

  /**
   * Callers change the item only through this method, which in the subclass also schedules the
   * rebind that the plain field write would not.
   */
  public abstract void setItem(@Nullable ServiceDetailItem item);

  @Nullable
  public ServiceDetailItem getItem() {
    return mItem;
  }

  @NonNull
  public static ServiceDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component as an untyped Object, so a wrong component type is
   * not caught at compile time.
   */
  @NonNull
  @Deprecated
  public static ServiceDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServiceDetailItemBinding>inflateInternal(inflater, R.layout.service_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ServiceDetailItemBinding>inflateInternal(inflater, R.layout.service_detail_item, null, false, component);
  }

  /**
   * Binds a view that already exists rather than inflating one, using the default component.
   */
  public static ServiceDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServiceDetailItemBinding)bind(component, view, R.layout.service_detail_item);
  }
}
