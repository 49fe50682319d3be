/*
 * Declares the data-binding handle for a selectable saved-card row: the card container, a check
 * icon, a card image, the number text and three bindable inputs (cardNumber, isSelected,
 * sessionMode). The concrete class implements the three setters. The inflate overloads route to
 * ViewDataBinding.inflateInternal with item_credit_card_select, and the bind overloads route to
 * the base bind with that layout, so the library supplies the matching subclass for the casts.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ItemCreditCardSelectBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCreditCard;

  @NonNull
  public final TextView tvCreditCardNumber;

  /**
   * May be null; the concrete class passes it unchanged to the number text view.
   */
  @Bindable
  protected String mCardNumber;

  /**
   * Defaults to false, so until it is set the row shows the deselected elevation and hides the
   * check icon.
   */
  @Bindable
  protected boolean mIsSelected;

  /**
   * Defaults to 0 before any setter call, and that value reaches the tint and background helpers
   * like any other.
   */
  @Bindable
  protected int mSessionMode;

  protected ItemCreditCardSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvMain, ImageView ivCheck, ImageView ivCreditCard, TextView tvCreditCardNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvMain = cvMain;
    this.ivCheck = ivCheck;
    this.ivCreditCard = ivCreditCard;
    this.tvCreditCardNumber = tvCreditCardNumber;
  }

  public abstract void setCardNumber(@Nullable String cardNumber);

  @Nullable
  public String getCardNumber() {
    return mCardNumber;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static ItemCreditCardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreditCardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded, so attaching to root is left to the library.
    return ViewDataBinding.<ItemCreditCardSelectBinding>inflateInternal(inflater, R.layout.item_credit_card_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCreditCardSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreditCardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ItemCreditCardSelectBinding>inflateInternal(inflater, R.layout.item_credit_card_select, null, false, component);
  }

  public static ItemCreditCardSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreditCardSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_credit_card_select, since the layout ID
    // decides which binding class is built.
    return (ItemCreditCardSelectBinding)bind(component, view, R.layout.item_credit_card_select);
  }
}
