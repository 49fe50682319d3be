/*
 * Declares the data binding for the summary_concession layout, exposing its root container, an
 * arrow image and three text views, plus a bindable int sessionMode. Every inflate and bind
 * overload routes to a ViewDataBinding helper with this layout's resource ID, using
 * DataBindingUtil's default component when none is given. Storing the mode and refreshing the
 * views is left to setSessionMode in a subclass.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class SummaryConcessionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSummaryConcessionRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvConcessionQuantity;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvYourConcessionLabel;

  /**
   * As a primitive int the mode can never be null and reads as 0 until setSessionMode stores a
   * value.
   */
  @Bindable
  protected int mSessionMode;

  protected SummaryConcessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSummaryConcessionRoot, ImageView ivArrow, TextView tvConcessionQuantity,
      TextView tvTotal, TextView tvYourConcessionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSummaryConcessionRoot = clSummaryConcessionRoot;
    this.ivArrow = ivArrow;
    this.tvConcessionQuantity = tvConcessionQuantity;
    this.tvTotal = tvTotal;
    this.tvYourConcessionLabel = tvYourConcessionLabel;
  }

  /**
   * The only way the mode changes; getSessionMode below reads the field without scheduling
   * anything.
   */
  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller must add the returned
   * root view itself.
   */
  @NonNull
  public static SummaryConcessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SummaryConcessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SummaryConcessionBinding>inflateInternal(inflater, R.layout.summary_concession, root, attachToRoot, component);
  }

  @NonNull
  public static SummaryConcessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated component overloads take an untyped Object, so the component type is not
   * checked at compile time.
   */
  @NonNull
  @Deprecated
  public static SummaryConcessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SummaryConcessionBinding>inflateInternal(inflater, R.layout.summary_concession, null, false, component);
  }

  /**
   * Binds an already inflated view instead of creating one, using the default component.
   */
  public static SummaryConcessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SummaryConcessionBinding bind(@NonNull View view, @Nullable Object component) {
    return (SummaryConcessionBinding)bind(component, view, R.layout.summary_concession);
  }
}
