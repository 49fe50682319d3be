/*
 * Binding type for fragment_now_showing that exposes one RecyclerView plus the usual inflate and
 * bind entry points of the data-binding library. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or the static bind with R.layout.fragment_now_showing.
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

public abstract class FragmentNowShowingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvNowShowing;

  /**
   * _localFieldCount is the number of observed fields; FragmentNowShowingBindingImpl passes 0.
   */
  protected FragmentNowShowingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvNowShowing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvNowShowing = rvNowShowing;
  }

  @NonNull
  public static FragmentNowShowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNowShowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowShowingBinding>inflateInternal(inflater, R.layout.fragment_now_showing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowShowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNowShowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentNowShowingBinding>inflateInternal(inflater, R.layout.fragment_now_showing, null, false, component);
  }

  public static FragmentNowShowingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowShowingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing fragment_now_showing tree. The cast relies on the binding built for that
    // layout id being of this type.
    return (FragmentNowShowingBinding)bind(component, view, R.layout.fragment_now_showing);
  }
}
