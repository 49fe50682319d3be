/*
 * Declares the data-binding handle for the expand-card list item, exposing a plus icon, a text
 * view and a bindable integer sessionMode whose setter the concrete class supplies. Each inflate
 * overload routes to ViewDataBinding.inflateInternal with item_credit_card_expand, and each bind
 * overload routes to the base bind with that layout. The library builds the concrete subclass that
 * matches the layout, and the casts rely on that match.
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

public abstract class ItemCreditCardExpandBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvText;

  /**
   * Holds 0 before any setter call, and the concrete class gives 0 its own background, so the
   * default is not a neutral value.
   */
  @Bindable
  protected int mSessionMode;

  protected ItemCreditCardExpandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlus, TextView tvText) {
    // The local field count passed in sets how many observable objects the base class tracks for
    // this item.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlus = ivPlus;
    this.tvText = tvText;
  }

  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static ItemCreditCardExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreditCardExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot flag goes to the library unchanged, so attaching is done there and not by
    // this class.
    return ViewDataBinding.<ItemCreditCardExpandBinding>inflateInternal(inflater, R.layout.item_credit_card_expand, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCreditCardExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreditCardExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the item with no parent and no attachment, so the caller must place the returned root
    // in a container.
    return ViewDataBinding.<ItemCreditCardExpandBinding>inflateInternal(inflater, R.layout.item_credit_card_expand, null, false, component);
  }

  public static ItemCreditCardExpandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreditCardExpandBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_credit_card_expand; a view from any
    // other layout yields another class or none.
    return (ItemCreditCardExpandBinding)bind(component, view, R.layout.item_credit_card_expand);
  }
}
