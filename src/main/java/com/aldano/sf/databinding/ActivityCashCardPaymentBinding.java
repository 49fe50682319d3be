/*
 * Abstract data-binding class for the activity_cash_card_payment layout, exposing its views as
 * fields plus a bindable sessionMode int. Each inflate and bind path goes through ViewDataBinding
 * with a binding component, which defaults to DataBindingUtil's default. It returns an instance of
 * a concrete class that the data binding runtime chooses for this layout, and that class
 * implements setSessionMode.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ActivityCashCardPaymentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flPin;

  @NonNull
  public final CountdownBinding includeCountDown;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Backing value for the sessionMode binding property. getSessionMode reads it directly, while
   * writes go through the abstract setter.
   */
  @Bindable
  protected int mSessionMode;

  /**
   * _bindingComponent, _root and _localFieldCount are handed straight to ViewDataBinding; the view
   * fields arrive already resolved from the caller.
   */
  protected ActivityCashCardPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flPin,
      @NonNull CountdownBinding includeCountDown, @NonNull LoadingBinding includeLoading,
      @NonNull View vShadowToolBar, @NonNull View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flPin = flPin;
    this.includeCountDown = includeCountDown;
    this.includeLoading = includeLoading;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static ActivityCashCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the ViewBinding classes, attachToRoot reaches the inflater itself rather than a later
    // addView call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCashCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCashCardPaymentBinding>inflateInternal(inflater, R.layout.activity_cash_card_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCashCardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCashCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, the same as the single-argument inflate.
    return ViewDataBinding.<ActivityCashCardPaymentBinding>inflateInternal(inflater, R.layout.activity_cash_card_payment, null, false, component);
  }

  public static ActivityCashCardPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCashCardPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type; bind(Object, View, int) is
    // ViewDataBinding's lookup by layout.
    return (ActivityCashCardPaymentBinding)bind(component, view, R.layout.activity_cash_card_payment);
  }
}
