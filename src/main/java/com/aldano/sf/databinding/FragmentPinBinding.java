/*
 * Abstract data-binding class for fragment_pin that exposes its two buttons, the PIN entry view,
 * the inner ConstraintLayout and three text views. FragmentPinBindingImpl extends it and supplies
 * the view instances to the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with fragment_pin, and every bind overload ends in
 * ViewDataBinding.bind. The overloads without a component use DataBindingUtil.getDefaultComponent.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chaos.view.PinView;
import com.aldano.sf.R;

public abstract class FragmentPinBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAnotherClubCard;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final TextView tvAnotherClubCard;

  @NonNull
  public final TextView tvIncorrectPin;

  @NonNull
  public final TextView tvLabel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   * FragmentPinBindingImpl passes 0. The view arguments are stored without checks.
   */
  protected FragmentPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAnotherClubCard, Button btnConfirm, ConstraintLayout clRoot, PinView pinView,
      TextView tvAnotherClubCard, TextView tvIncorrectPin, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnotherClubCard = btnAnotherClubCard;
    this.btnConfirm = btnConfirm;
    this.clRoot = clRoot;
    this.pinView = pinView;
    this.tvAnotherClubCard = tvAnotherClubCard;
    this.tvIncorrectPin = tvIncorrectPin;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates fragment_pin under root, honouring attachToRoot, and returns its
    // binding. The type argument gives the return type.
    return ViewDataBinding.<FragmentPinBinding>inflateInternal(inflater, R.layout.fragment_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPinBinding>inflateInternal(inflater, R.layout.fragment_pin, null, false, component);
  }

  /**
   * Binds an already inflated fragment_pin view tree. Unlike inflate, the result carries no
   * NonNull annotation.
   */
  public static FragmentPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding to build for the view. The cast to
    // FragmentPinBinding relies on the view coming from fragment_pin.
    return (FragmentPinBinding)bind(component, view, R.layout.fragment_pin);
  }
}
