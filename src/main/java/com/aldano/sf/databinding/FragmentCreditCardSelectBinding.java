/*
 * Holds the views of fragment_credit_card_select for data binding: the continue button, the
 * add-card frame, the included loading binding and two linear layouts, as public final fields. It
 * carries one bindable int, the session mode. The subclass's setter stores the mode and triggers
 * the rebind that styles the button. The inflate overloads resolve the layout by id with the
 * default component. The bind overloads wrap a view that is already inflated.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class FragmentCreditCardSelectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final FrameLayout flAddCard;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llMain;

  /**
   * Stays 0 until set; the subclass passes it to the button gradient helper on a mode change or a
   * full refresh.
   */
  @Bindable
  protected int mSessionMode;

  protected FragmentCreditCardSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnContinue, FrameLayout flAddCard,
      LoadingBinding includeLoading, LinearLayout llCard, LinearLayout llMain) {
    // The Impl passes 1 local field, the slot for observing includeLoading.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.flAddCard = flAddCard;
    this.includeLoading = includeLoading;
    this.llCard = llCard;
    this.llMain = llMain;
  }

  /**
   * Implemented by the subclass so setting the mode also sets dirty bit 0x2 and requests a rebind.
   */
  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static FragmentCreditCardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreditCardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreditCardSelectBinding>inflateInternal(inflater, R.layout.fragment_credit_card_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreditCardSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreditCardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent, not attached.
    return ViewDataBinding.<FragmentCreditCardSelectBinding>inflateInternal(inflater, R.layout.fragment_credit_card_select, null, false, component);
  }

  public static FragmentCreditCardSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreditCardSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_credit_card_select.
    return (FragmentCreditCardSelectBinding)bind(component, view, R.layout.fragment_credit_card_select);
  }
}
