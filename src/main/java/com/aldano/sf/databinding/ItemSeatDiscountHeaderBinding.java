/*
 * Declares the binding for the item_seat_discount_header layout. It exposes the edit button and
 * the title text, plus a session mode integer that a subclass applies. The inflate and bind
 * overloads without a component fetch DataBindingUtil's default component. They forward to
 * deprecated overloads that pass the header layout id to ViewDataBinding.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ItemSeatDiscountHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last mode passed to setSessionMode, which getSessionMode reads back; as an int field
   * it starts at 0.
   */
  @Bindable
  protected int mSessionMode;

  /**
   * Stores the two views once, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ItemSeatDiscountHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnEdit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.tvTitle = tvTitle;
  }

  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static ItemSeatDiscountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeatDiscountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSeatDiscountHeaderBinding>inflateInternal(inflater, R.layout.item_seat_discount_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSeatDiscountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeatDiscountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with a null parent, so the caller places the returned root itself.
    return ViewDataBinding.<ItemSeatDiscountHeaderBinding>inflateInternal(inflater, R.layout.item_seat_discount_header, null, false, component);
  }

  public static ItemSeatDiscountHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSeatDiscountHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of item_seat_discount_header, and the result is cast to
    // this type.
    return (ItemSeatDiscountHeaderBinding)bind(component, view, R.layout.item_seat_discount_header);
  }
}
