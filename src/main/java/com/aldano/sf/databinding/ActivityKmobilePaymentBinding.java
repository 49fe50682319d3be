/*
 * Declares an abstract data-binding holder for the mobile payment layout. It exposes the web view,
 * the spacer and shadow views, the countdown and loading holders, and one bindable int, the
 * session mode. Because the class is abstract, instances come only from ViewDataBinding's static
 * helpers, called with this layout's ID and a binding component. The setter for the session mode
 * is left to a subclass.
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

public abstract class ActivityKmobilePaymentBinding extends ViewDataBinding {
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

  @Bindable
  protected int mSessionMode;

  protected ActivityKmobilePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownBinding includeCountDown, LoadingBinding includeLoading, View vShadowToolBar,
      View vToolBarMargin, WebView wvCreditCard) {
    // _localFieldCount is handed to the base class, which sizes its tracking of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeCountDown = includeCountDown;
    this.includeLoading = includeLoading;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.wvCreditCard = wvCreditCard;
  }

  /**
   * Abstract, so a subclass decides how a new value is stored and pushed to the views.
   */
  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  public static ActivityKmobilePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKmobilePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the matching binding; the component is
    // passed through for binding adapters.
    return ViewDataBinding.<ActivityKmobilePaymentBinding>inflateInternal(inflater, R.layout.activity_kmobile_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKmobilePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKmobilePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attaching.
    return ViewDataBinding.<ActivityKmobilePaymentBinding>inflateInternal(inflater, R.layout.activity_kmobile_payment, null, false, component);
  }

  public static ActivityKmobilePaymentBinding bind(@NonNull View view) {
    // Binds an existing tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKmobilePaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which is cast to this type.
    return (ActivityKmobilePaymentBinding)bind(component, view, R.layout.activity_kmobile_payment);
  }
}
