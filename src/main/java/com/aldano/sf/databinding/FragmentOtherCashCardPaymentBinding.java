/*
 * Gives typed access to the views of the other-cash-card payment layout: a confirm button, card
 * number and PIN inputs, and two labels. Instances come from the inflate overloads, which inflate
 * fragment_other_cash_card_payment, or from bind on a view that already holds that layout. The
 * deprecated overloads differ only in taking an explicit binding component. A concrete subclass
 * passes the views to the protected constructor.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class FragmentOtherCashCardPaymentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etPin;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPinLabel;

  /**
   * Stores the view references the subclass resolved; each field is final and marked non-null, so
   * a subclass must supply all five.
   */
  protected FragmentOtherCashCardPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, EditText etCardNumber, EditText etPin, TextView tvLabel,
      TextView tvPinLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etCardNumber = etCardNumber;
    this.etPin = etPin;
    this.tvLabel = tvLabel;
    this.tvPinLabel = tvPinLabel;
  }

  @NonNull
  public static FragmentOtherCashCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentOtherCashCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOtherCashCardPaymentBinding>inflateInternal(inflater, R.layout.fragment_other_cash_card_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOtherCashCardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentOtherCashCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOtherCashCardPaymentBinding>inflateInternal(inflater, R.layout.fragment_other_cash_card_payment, null, false, component);
  }

  @NonNull
  public static FragmentOtherCashCardPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentOtherCashCardPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this view and the layout id through the base class, then casts it
    // to this type.
    return (FragmentOtherCashCardPaymentBinding)bind(component, view, R.layout.fragment_other_cash_card_payment);
  }
}
