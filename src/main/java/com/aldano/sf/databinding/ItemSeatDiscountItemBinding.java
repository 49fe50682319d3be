/*
 * Declares the binding for the item_seat_discount_item layout. It exposes the remove button, four
 * text views and a circle view, plus a session mode integer that a subclass applies. The inflate
 * and bind overloads without a component fetch DataBindingUtil's default component. They forward
 * to deprecated overloads that give ViewDataBinding the item layout id.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ItemSeatDiscountItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final TextView tvAvailableCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCircle;

  /**
   * Holds the last mode given to setSessionMode, which getSessionMode returns; it starts at 0.
   */
  @Bindable
  protected int mSessionMode;

  /**
   * Each view is stored once in a final field. The parameter order must match the subclass's
   * positional arguments; for example, vCircle comes last.
   */
  protected ItemSeatDiscountItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnRemove, TextView tvAvailableCount, TextView tvCount,
      TextView tvSeat, TextView tvTitle, View vCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.tvAvailableCount = tvAvailableCount;
    this.tvCount = tvCount;
    this.tvSeat = tvSeat;
    this.tvTitle = tvTitle;
    this.vCircle = vCircle;
  }

  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static ItemSeatDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeatDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only takes its layout
    // parameters from root.
    return ViewDataBinding.<ItemSeatDiscountItemBinding>inflateInternal(inflater, R.layout.item_seat_discount_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSeatDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeatDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemSeatDiscountItemBinding>inflateInternal(inflater, R.layout.item_seat_discount_item, null, false, component);
  }

  public static ItemSeatDiscountItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSeatDiscountItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of item_seat_discount_item, and the result is cast to this type.
    return (ItemSeatDiscountItemBinding)bind(component, view, R.layout.item_seat_discount_item);
  }
}
