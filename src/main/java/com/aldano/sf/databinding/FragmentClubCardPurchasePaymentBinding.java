/*
 * Holds the views of the club card payment layout, the binding of an included countdown layout,
 * and one bindable int, sessionMode. The concrete subclass stores the views through the protected
 * constructor and implements setSessionMode. That setter records the value in mSessionMode and
 * passes it to includeCountDown on the next binding pass, and getSessionMode reads it back.
 * Instances come from the inflate overloads or bind, all keyed to
 * fragment_club_card_purchase_payment.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

/**
 * Binding for the payment step of buying a club card; fragmentPayment holds the payment fragment and
 * sessionMode is passed down to the countdown include.
 */
public abstract class FragmentClubCardPurchasePaymentBinding extends ViewDataBinding {
  /**
   * Has no bound content, so whatever it shows is added by caller code.
   */
  @NonNull
  public final FrameLayout fragmentPayment;

  /**
   * A binding object rather than a view, so the included layout's own fields and its
   * setSessionMode are reached through it.
   */
  @NonNull
  public final CountdownBinding includeCountDown;

  @NonNull
  public final ScrollView svPayment;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotal;

  @Bindable
  protected int mSessionMode;

  protected FragmentClubCardPurchasePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentPayment, CountdownBinding includeCountDown, ScrollView svPayment, TextView tvPrice, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPayment = fragmentPayment;
    this.includeCountDown = includeCountDown;
    this.svPayment = svPayment;
    this.tvPrice = tvPrice;
    this.tvTotal = tvTotal;
  }

  /**
   * Implementations must also schedule a rebind, because the included countdown only receives the
   * new value during a binding pass.
   */
  public abstract void setSessionMode(int sessionMode);

  /**
   * Returns the last value set, or 0 before any call.
   */
  public int getSessionMode() {
    return mSessionMode;
  }

  /**
   * Passes the default binding component. With attachToRoot true the inflated tree is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentClubCardPurchasePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardPurchasePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClubCardPurchasePaymentBinding>inflateInternal(inflater, R.layout.fragment_club_card_purchase_payment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static FragmentClubCardPurchasePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardPurchasePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentClubCardPurchasePaymentBinding>inflateInternal(inflater, R.layout.fragment_club_card_purchase_payment, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the base result is cast to this class.
   */
  @NonNull
  public static FragmentClubCardPurchasePaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardPurchasePaymentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClubCardPurchasePaymentBinding)bind(component, view, R.layout.fragment_club_card_purchase_payment);
  }
}
