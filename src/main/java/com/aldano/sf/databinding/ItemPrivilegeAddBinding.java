/*
 * Declares the typed API for the add-privilege item layout: two child view references and a
 * bindable int sessionMode whose setter is left abstract for a subclass. The static inflate and
 * bind methods go through ViewDataBinding with the item_privilege_add layout. The non-deprecated
 * overloads supply DataBindingUtil's default component. Callers set sessionMode, and the subclass
 * turns it into view changes on the next binding pass.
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

import com.aldano.sf.R;

public abstract class ItemPrivilegeAddBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvText;

  /**
   * Read by getSessionMode and by the subclass's binding pass. In the code shown it is written
   * only by the subclass's setSessionMode, which also schedules a rebind.
   */
  @Bindable
  protected int mSessionMode;

  protected ItemPrivilegeAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlus, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlus = ivPlus;
    this.tvText = tvText;
  }

  /**
   * Implementations must store the value and also mark the binding dirty; storing the field alone
   * would not refresh the views.
   */
  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static ItemPrivilegeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemPrivilegeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_privilege_add and returns the binding created for it;
    // attachToRoot has the usual LayoutInflater meaning.
    return ViewDataBinding.<ItemPrivilegeAddBinding>inflateInternal(inflater, R.layout.item_privilege_add, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrivilegeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemPrivilegeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrivilegeAddBinding>inflateInternal(inflater, R.layout.item_privilege_add, null, false, component);
  }

  public static ItemPrivilegeAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemPrivilegeAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the binding created for the view's layout is of this type, so
    // the view must come from item_privilege_add.
    return (ItemPrivilegeAddBinding)bind(component, view, R.layout.item_privilege_add);
  }
}
