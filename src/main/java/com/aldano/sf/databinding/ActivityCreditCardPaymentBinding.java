/*
 * Typed handle over the activity_credit_card_payment layout. It holds the countdown and loading
 * includes, two toolbar views, the payment WebView and one bindable int, the session mode. Every
 * static inflate and bind overload ends in the ViewDataBinding base, which builds the concrete
 * subclass; the subclass supplies setSessionMode and the code that reacts to it.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ActivityCreditCardPaymentBinding extends ViewDataBinding {
  @NonNull
  public final CountdownBinding includeCountDown;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBarMargin;

  @NonNull
  public final WebView wvCreditCard;

  /**
   * Read by getSessionMode and by the subclass when it rebinds. In the shown code only
   * setSessionMode writes it, so assigning it directly would skip the rebind.
   */
  @Bindable
  protected int mSessionMode;

  protected ActivityCreditCardPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CountdownBinding includeCountDown, LoadingBinding includeLoading,
      View vShadowToolBar, View vToolBarMargin, WebView wvCreditCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeCountDown = includeCountDown;
    this.includeLoading = includeLoading;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.wvCreditCard = wvCreditCard;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind of the toolbar margin
   * colour and the countdown include.
   */
  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static ActivityCreditCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreditCardPaymentBinding>inflateInternal(inflater, R.layout.activity_credit_card_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreditCardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreditCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ActivityCreditCardPaymentBinding>inflateInternal(inflater, R.layout.activity_credit_card_payment, null, false, component);
  }

  public static ActivityCreditCardPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreditCardPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of this same layout, since the lookup is keyed by
    // that layout id.
    return (ActivityCreditCardPaymentBinding)bind(component, view, R.layout.activity_credit_card_payment);
  }
}
