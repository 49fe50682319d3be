/*
 * Declares the binding for the item_seat_discount_burnpoint layout. It holds final references to
 * the layout's seven views and a session mode integer, and offers static factories that create it.
 * The inflate and bind overloads without a component argument fetch DataBindingUtil's default
 * component and pass it to the deprecated overloads. Those overloads hand the layout id to
 * ViewDataBinding. A concrete subclass implements setSessionMode and fills the view fields through
 * the protected constructor.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ItemSeatDiscountBurnpointBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout frameItem;

  @NonNull
  public final ImageView ivStatusVoucher;

  @NonNull
  public final TextView tvDes1;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final TextView tvDes3;

  @NonNull
  public final TextView tvStatusUse;

  @NonNull
  public final View vLine;

  /**
   * Holds the mode last passed to setSessionMode, which getSessionMode returns; as an int field it
   * starts at 0.
   */
  @Bindable
  protected int mSessionMode;

  /**
   * Each view argument is stored once in a final field, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ItemSeatDiscountBurnpointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout frameItem, ImageView ivStatusVoucher, TextView tvDes1,
      TextView tvDes2, TextView tvDes3, TextView tvStatusUse, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameItem = frameItem;
    this.ivStatusVoucher = ivStatusVoucher;
    this.tvDes1 = tvDes1;
    this.tvDes2 = tvDes2;
    this.tvDes3 = tvDes3;
    this.tvStatusUse = tvStatusUse;
    this.vLine = vLine;
  }

  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static ItemSeatDiscountBurnpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeatDiscountBurnpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is inflated against root, but it is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemSeatDiscountBurnpointBinding>inflateInternal(inflater, R.layout.item_seat_discount_burnpoint, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSeatDiscountBurnpointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeatDiscountBurnpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the layout's root layout parameters are not applied, so the
    // caller adds the returned root view itself.
    return ViewDataBinding.<ItemSeatDiscountBurnpointBinding>inflateInternal(inflater, R.layout.item_seat_discount_burnpoint, null, false, component);
  }

  public static ItemSeatDiscountBurnpointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSeatDiscountBurnpointBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root inflated from item_seat_discount_burnpoint, and the
    // result is cast to this abstract type.
    return (ItemSeatDiscountBurnpointBinding)bind(component, view, R.layout.item_seat_discount_burnpoint);
  }
}
