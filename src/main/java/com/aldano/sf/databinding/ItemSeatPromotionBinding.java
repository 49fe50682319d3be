/*
 * Declares the binding for the item_seat_promotion layout. It holds final references to its six
 * views, including a ConstraintLayout Group and a CardView. It also has two bindable inputs: a
 * session mode integer and a nullable SeatPromotion item. Subclasses implement setSessionMode and
 * setItem, and the getters return the fields those setters write. The inflate and bind overloads
 * without a component fetch DataBindingUtil's default component and forward to deprecated ones
 * that give ViewDataBinding the promotion layout id.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.SeatPromotion;

public abstract class ItemSeatPromotionBinding extends ViewDataBinding {
  @NonNull
  public final Group groupStatus;

  @NonNull
  public final ImageView ivPromotion;

  @NonNull
  public final CardView tvPromotion;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatus;

  /**
   * Holds the session mode that getSessionMode reads; as an int field it starts at 0.
   */
  @Bindable
  protected int mSessionMode;

  /**
   * Holds the item set through setItem. It is null until setItem is called and can be set back to
   * null, so getItem may return null.
   */
  @Bindable
  protected SeatPromotion mItem;

  /**
   * Each view is stored once in a final field, and _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected ItemSeatPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupStatus, ImageView ivPromotion, CardView tvPromotion, TextView tvStatus,
      TextView tvTitle, View vStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupStatus = groupStatus;
    this.ivPromotion = ivPromotion;
    this.tvPromotion = tvPromotion;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vStatus = vStatus;
  }

  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  public abstract void setItem(@Nullable SeatPromotion item);

  @Nullable
  public SeatPromotion getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSeatPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeatPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view joins root or only takes layout parameters
    // from it.
    return ViewDataBinding.<ItemSeatPromotionBinding>inflateInternal(inflater, R.layout.item_seat_promotion, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSeatPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeatPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached with no parent, so the caller adds the returned root view.
    return ViewDataBinding.<ItemSeatPromotionBinding>inflateInternal(inflater, R.layout.item_seat_promotion, null, false, component);
  }

  public static ItemSeatPromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSeatPromotionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of item_seat_promotion, and the result is cast to this type.
    return (ItemSeatPromotionBinding)bind(component, view, R.layout.item_seat_promotion);
  }
}
