/*
 * Declares the typed data-binding handle for the add-card list item: two child views plus a
 * bindable integer sessionMode whose setter is left to the concrete binding class. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the item_credit_card_add layout, and bind
 * ends in the base bind with that same layout ID. The library then builds the concrete subclass,
 * and the casts here depend on that layout-to-class pairing.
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

public abstract class ItemCreditCardAddBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvText;

  /**
   * Stays 0 until setSessionMode runs, and the concrete binding treats 0 as its own case, so an
   * unset mode still selects a particular background.
   */
  @Bindable
  protected int mSessionMode;

  protected ItemCreditCardAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlus, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlus = ivPlus;
    this.tvText = tvText;
  }

  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static ItemCreditCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreditCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the library as given, so the library does any attaching to root.
    return ViewDataBinding.<ItemCreditCardAddBinding>inflateInternal(inflater, R.layout.item_credit_card_add, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCreditCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreditCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCreditCardAddBinding>inflateInternal(inflater, R.layout.item_credit_card_add, null, false, component);
  }

  public static ItemCreditCardAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreditCardAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The unchecked cast holds only when the view came from item_credit_card_add, because the base
    // bind picks the binding class from the layout ID.
    return (ItemCreditCardAddBinding)bind(component, view, R.layout.item_credit_card_add);
  }
}
