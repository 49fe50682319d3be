/*
 * Holds the two views of the loading layout, a root ConstraintLayout and a Lottie animation view,
 * and offers static ways to create the binding. Each inflate or bind overload without a component
 * argument forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(). That twin
 * then delegates to ViewDataBinding with the loading layout resource.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.aldano.sf.R;

public abstract class LoadingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final LottieAnimationView lavLoading;

  protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLoading, LottieAnimationView lavLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLoading = clLoading;
    this.lavLoading = lavLoading;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the inflated tree is added to root.
    return ViewDataBinding.<LoadingBinding>inflateInternal(inflater, R.layout.loading, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is created detached and gets no layout params from a parent.
    return ViewDataBinding.<LoadingBinding>inflateInternal(inflater, R.layout.loading, null, false, component);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the loading layout.
    return (LoadingBinding)bind(component, view, R.layout.loading);
  }
}
