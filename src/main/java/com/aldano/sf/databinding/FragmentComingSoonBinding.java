/*
 * Holds the views of the fragment_coming_soon layout for data binding: the included loading layout
 * and a RecyclerView, as public final fields. The inflate overloads resolve the layout by id
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already
 * inflated. FragmentComingSoonBindingImpl fills in the fields and handles rebinding.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;

public abstract class FragmentComingSoonBinding extends ViewDataBinding {
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final RecyclerView rvComingSoon;

  protected FragmentComingSoonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingBinding includeLoading, RecyclerView rvComingSoon) {
    // _localFieldCount tells the base class how many observed slots to reserve; the Impl passes 1,
    // the slot that watches includeLoading.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLoading = includeLoading;
    this.rvComingSoon = rvComingSoon;
  }

  @NonNull
  public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads only supply DataBindingUtil.getDefaultComponent() and delegate,
    // so each inflation path lives in one method.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentComingSoonBinding>inflateInternal(inflater, R.layout.fragment_coming_soon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the root detached, with no layout params from
    // a parent.
    return ViewDataBinding.<FragmentComingSoonBinding>inflateInternal(inflater, R.layout.fragment_coming_soon, null, false, component);
  }

  public static FragmentComingSoonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComingSoonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_coming_soon, the layout id
    // handed to the base bind.
    return (FragmentComingSoonBinding)bind(component, view, R.layout.fragment_coming_soon);
  }
}
