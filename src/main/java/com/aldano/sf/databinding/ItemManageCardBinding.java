/*
 * Gives typed access to the three views of a saved-card row: the remove button, the card-type
 * image and the card-number text. Instances come from the inflate overloads, which all end in
 * inflateInternal with the item_manage_card layout, or from bind on a view already inflated from
 * it. Overloads without a component argument use DataBindingUtil's default component, and the view
 * fields are final, set once by the constructor.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

/**
 * Binding for item_manage_card: a saved card's brand icon, masked number and remove button; no
 * variables.
 */
public abstract class ItemManageCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnRemove;
  @NonNull
  public final android.widget.ImageView ivCardType;
  @NonNull
  public final android.widget.TextView tvCardNumber;

  /**
   * Receives views that the subclass has already resolved by id. _localFieldCount is passed
   * straight to the base, and the subclass gives 0.
   */
  protected ItemManageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnRemove, android.widget.ImageView ivCardType,
      android.widget.TextView tvCardNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.ivCardType = ivCardType;
    this.tvCardNumber = tvCardNumber;
  }

  @NonNull
  public static ItemManageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once; with false, root only supplies
    // layout params, which is how a RecyclerView adapter must inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemManageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemManageCardBinding>inflateInternal(inflater, R.layout.item_manage_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemManageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemManageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemManageCardBinding>inflateInternal(inflater, R.layout.item_manage_card, null, false, component);
  }

  @NonNull
  public static ItemManageCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemManageCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_manage_card, because the cast relies on the binding
    // registered for that layout.
    return (ItemManageCardBinding)bind(component, view, R.layout.item_manage_card);
  }
}
