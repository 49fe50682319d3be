/*
 * Abstract data-binding class for fragment_privilege_list. It exposes an included privilege-add
 * item binding, a RecyclerView and an empty-state image and text, plus one bindable int,
 * sessionMode. FragmentPrivilegeListBindingImpl supplies the views and implements setSessionMode.
 * inflate overloads go through ViewDataBinding.inflateInternal with fragment_privilege_list, and
 * bind overloads through ViewDataBinding.bind, using the default component when none is given.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;

public abstract class FragmentPrivilegeListBinding extends ViewDataBinding {
  /**
   * Binding of the included item layout. The subclass registers it as a contained binding, so it
   * follows this binding's rebinds and lifecycle owner.
   */
  @NonNull
  public final ItemPrivilegeAddBinding includeItemPrivilegeAdd;

  @NonNull
  public final ImageView ivNoPrivilege;

  @NonNull
  public final RecyclerView rvPrivilege;

  @NonNull
  public final TextView tvNoPrivilege;

  /**
   * Backing value for sessionMode. It stays 0 until setSessionMode, directly or through
   * setVariable, stores another value.
   */
  @Bindable
  protected int mSessionMode;

  protected FragmentPrivilegeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemPrivilegeAddBinding includeItemPrivilegeAdd, ImageView ivNoPrivilege,
      RecyclerView rvPrivilege, TextView tvNoPrivilege) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeItemPrivilegeAdd = includeItemPrivilegeAdd;
    this.ivNoPrivilege = ivNoPrivilege;
    this.rvPrivilege = rvPrivilege;
    this.tvNoPrivilege = tvNoPrivilege;
  }

  /**
   * Implemented by the subclass, which decides whether setting it triggers any rebinding.
   */
  public abstract void setSessionMode(int sessionMode);

  /**
   * Returns the stored value, whether or not a binding pass has run since.
   */
  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static FragmentPrivilegeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivilegeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates fragment_privilege_list under root, honouring attachToRoot, and returns
    // the typed binding.
    return ViewDataBinding.<FragmentPrivilegeListBinding>inflateInternal(inflater, R.layout.fragment_privilege_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivilegeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivilegeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrivilegeListBinding>inflateInternal(inflater, R.layout.fragment_privilege_list, null, false, component);
  }

  /**
   * Binds an existing view tree built from this layout, using the default component.
   */
  public static FragmentPrivilegeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivilegeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_privilege_list.
    return (FragmentPrivilegeListBinding)bind(component, view, R.layout.fragment_privilege_list);
  }
}
