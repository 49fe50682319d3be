/*
 * Holds the six views of a history entry row from item_history_item: one ImageView and five
 * TextViews. Callers get an instance from an inflate overload or from bind on a view inflated from
 * that layout. Every path ends in ViewDataBinding's inflateInternal or bind with this one layout
 * id, and a concrete subclass fills the final fields through the protected constructor. No
 * variables are declared, so caller code sets every text and image itself.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

/**
 * Binding for a transaction row of the transaction history. No variables.
 */
public abstract class ItemHistoryItemBinding extends ViewDataBinding {
  /**
   * An ImageView with no bound source, so caller code sets its image and visibility.
   */
  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCinema;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvThb;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters arrive in this exact order from the subclass. Each view is stored once and kept for
   * the life of the binding.
   */
  protected ItemHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPin, TextView tvAmount, TextView tvCinema, TextView tvName, TextView tvThb, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPin = ivPin;
    this.tvAmount = tvAmount;
    this.tvCinema = tvCinema;
    this.tvName = tvName;
    this.tvThb = tvThb;
    this.tvTime = tvTime;
  }

  /**
   * Passes the default binding component. With attachToRoot false, as is usual for list rows, root
   * only supplies layout parameters.
   */
  @NonNull
  public static ItemHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths of this class end here or in the overload below.
   */
  @NonNull
  @Deprecated
  public static ItemHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryItemBinding>inflateInternal(inflater, R.layout.item_history_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row has no layout parameters until it is added to a container.
   */
  @NonNull
  public static ItemHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryItemBinding>inflateInternal(inflater, R.layout.item_history_item, null, false, component);
  }

  /**
   * For a row view already inflated from this layout; the result is cast to this class.
   */
  @NonNull
  public static ItemHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHistoryItemBinding)bind(component, view, R.layout.item_history_item);
  }
}
