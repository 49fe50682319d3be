/*
 * Declares the typed API for a privilege list item: fifteen child view references plus two
 * bindable variables, item (a SeatDiscountItemModel) and sessionMode. Both setters are abstract;
 * the subclass stores the value and schedules a binding pass that fills the views from it. The
 * static inflate and bind methods load or attach the item_privilege layout through
 * ViewDataBinding. The non-deprecated overloads supply DataBindingUtil's default component.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.SeatDiscountItemModel;

public abstract class ItemPrivilegeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnMinus;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final Group groupEdit;

  @NonNull
  public final Group groupUse;

  @NonNull
  public final ImageView ivPrivilege;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvPrivilegeFull;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vLine;

  /**
   * May be null. The binding pass then shows a count and quantity of 0 and passes a null type,
   * title and description to the adapters.
   */
  @Bindable
  protected SeatDiscountItemModel mItem;

  /**
   * In the binding pass, 0 and non-zero values choose between two colour and drawable variants.
   */
  @Bindable
  protected int mSessionMode;

  protected ItemPrivilegeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnMinus, ImageButton btnPlus, Group groupEdit, Group groupUse,
      ImageView ivPrivilege, LinearLayout llFriend, TextView tvCount, TextView tvDescription,
      TextView tvGift, TextView tvPrivilegeFull, TextView tvRight, TextView tvRightLabel,
      TextView tvTitle, View vBackground, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.groupEdit = groupEdit;
    this.groupUse = groupUse;
    this.ivPrivilege = ivPrivilege;
    this.llFriend = llFriend;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvGift = tvGift;
    this.tvPrivilegeFull = tvPrivilegeFull;
    this.tvRight = tvRight;
    this.tvRightLabel = tvRightLabel;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
    this.vLine = vLine;
  }

  /**
   * Implementations must mark the item dirty and request a rebind; the views do not change until
   * that pass runs.
   */
  public abstract void setItem(@Nullable SeatDiscountItemModel item);

  @Nullable
  public SeatDiscountItemModel getItem() {
    return mItem;
  }

  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static ItemPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, which must then be non-null.
    return ViewDataBinding.<ItemPrivilegeBinding>inflateInternal(inflater, R.layout.item_privilege, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrivilegeBinding>inflateInternal(inflater, R.layout.item_privilege, null, false, component);
  }

  public static ItemPrivilegeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemPrivilegeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the binding created for the view's layout is of this type.
    return (ItemPrivilegeBinding)bind(component, view, R.layout.item_privilege);
  }
}
