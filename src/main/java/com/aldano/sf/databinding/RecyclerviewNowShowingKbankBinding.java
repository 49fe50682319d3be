/*
 * Declares the binding type for the layout recyclerview_now_showing_kbank and exposes its single
 * ImageView. It also offers inflate and bind factories. Every overload ends in the library's
 * inflateInternal or bind with that layout id. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class RecyclerviewNowShowingKbankBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPoweredByKBank;

  /**
   * _localFieldCount goes straight to ViewDataBinding; RecyclerviewNowShowingKbankBindingImpl
   * passes 0.
   */
  protected RecyclerviewNowShowingKbankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPoweredByKBank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoweredByKBank = ivPoweredByKBank;
  }

  @NonNull
  public static RecyclerviewNowShowingKbankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerviewNowShowingKbankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<RecyclerviewNowShowingKbankBinding>inflateInternal(inflater, R.layout.recyclerview_now_showing_kbank, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RecyclerviewNowShowingKbankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerviewNowShowingKbankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflating with a null parent means any root layout attributes that need a parent's layout
    // params are not applied.
    return ViewDataBinding.<RecyclerviewNowShowingKbankBinding>inflateInternal(inflater, R.layout.recyclerview_now_showing_kbank, null, false, bindingComponent);
  }

  public static RecyclerviewNowShowingKbankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerviewNowShowingKbankBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from recyclerview_now_showing_kbank.
    return (RecyclerviewNowShowingKbankBinding)bind(bindingComponent, view, R.layout.recyclerview_now_showing_kbank);
  }
}
