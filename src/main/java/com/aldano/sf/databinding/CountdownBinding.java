/*
 * Abstract data-binding class for the countdown layout, exposing its background view, two text
 * views and an int sessionMode variable. The Impl implements setSessionMode, and getSessionMode
 * reads the protected field that setter writes. All inflate and bind overloads resolve
 * R.layout.countdown through ViewDataBinding, using DataBindingUtil's default component when none
 * is given.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.view.CountDownBackgroundView;

/**
 * Binding for the countdown include of the payment screens; its parents pass sessionMode down.
 */
public abstract class CountdownBinding extends ViewDataBinding {
  @NonNull
  public final CountDownBackgroundView countDownBgView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLabel;

  @Bindable
  protected int mSessionMode;

  /**
   * The three view arguments come from the Impl's mapped view array, indices 1 to 3.
   */
  protected CountdownBinding(Object _bindingComponent, View _root, int _localFieldCount, CountDownBackgroundView countDownBgView, TextView tvTime, TextView tvTimeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownBgView = countDownBgView;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
  }

  /**
   * CountdownBindingImpl implements this: it stores the value, marks it dirty and requests a
   * rebind.
   */
  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CountdownBinding>inflateInternal(inflater, R.layout.countdown, root, attachToRoot, component);
  }

  @NonNull
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is returned detached and without parent-derived layout params.
    return ViewDataBinding.<CountdownBinding>inflateInternal(inflater, R.layout.countdown, null, false, component);
  }

  @NonNull
  public static CountdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountdownBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from R.layout.countdown.
    return (CountdownBinding)bind(component, view, R.layout.countdown);
  }
}
