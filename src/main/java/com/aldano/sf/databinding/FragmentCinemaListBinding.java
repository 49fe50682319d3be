/*
 * Exposes the cinema list layout's parts as final fields set once by a subclass constructor: an
 * included loading binding, a recycler view and a no-result text. Every static factory ends in the
 * base class's inflateInternal or bind, always with the fragment_cinema_list layout id. The
 * overloads without a component argument pass DataBindingUtil's default component, while the
 * deprecated ones let the caller supply one.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;

/**
 * Binding for the cinema list. No variables.
 */
public abstract class FragmentCinemaListBinding extends ViewDataBinding {
  /**
   * This field is a binding object in its own right, not a view; its root sits inside this
   * layout's tree.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvNoResult;

  protected FragmentCinemaListBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingBinding includeLoading, RecyclerView rvList, TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLoading = includeLoading;
    this.rvList = rvList;
    this.tvNoResult = tvNoResult;
  }

  @NonNull
  public static FragmentCinemaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This forwards to the deprecated overload with the default component, so both routes inflate
    // the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCinemaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false and a non-null root,
    // the parent only supplies layout params.
    return ViewDataBinding.<FragmentCinemaListBinding>inflateInternal(inflater, R.layout.fragment_cinema_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCinemaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCinemaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attaching, so the inflated root gets no layout params until
    // someone adds it to a container.
    return ViewDataBinding.<FragmentCinemaListBinding>inflateInternal(inflater, R.layout.fragment_cinema_list, null, false, component);
  }

  @NonNull
  public static FragmentCinemaListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCinemaListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding. The cast depends on the view's tree having been
    // inflated from fragment_cinema_list.
    return (FragmentCinemaListBinding)bind(component, view, R.layout.fragment_cinema_list);
  }
}
