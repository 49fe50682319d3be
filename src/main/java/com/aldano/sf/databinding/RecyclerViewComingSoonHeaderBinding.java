/*
 * Holds the header TextView and a String key for the recycler_view_coming_soon_header layout.
 * Instances come from the inflate overloads or from bind, and each passes this layout id to
 * ViewDataBinding, using DataBindingUtil's default component unless one is given. A subclass
 * implements setKey to store the key and schedule a rebind; getKey returns the stored value, which
 * is null until it is set.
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

public abstract class RecyclerViewComingSoonHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHeader;

  @Bindable
  protected String mKey;

  /**
   * tvHeader is fixed here as a final reference; _localFieldCount goes to the base class
   * unchanged.
   */
  protected RecyclerViewComingSoonHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeader = tvHeader;
  }

  /**
   * Null is allowed; the implementation stores it and schedules the header text to be rewritten.
   */
  public abstract void setKey(@Nullable String Key);

  @Nullable
  public String getKey() {
    return mKey;
  }

  @NonNull
  public static RecyclerViewComingSoonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewComingSoonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated header is added to root; with false root only supplies
    // layout params.
    return ViewDataBinding.<RecyclerViewComingSoonHeaderBinding>inflateInternal(inflater, R.layout.recycler_view_coming_soon_header, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerViewComingSoonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewComingSoonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the header stays detached.
    return ViewDataBinding.<RecyclerViewComingSoonHeaderBinding>inflateInternal(inflater, R.layout.recycler_view_coming_soon_header, null, false, component);
  }

  @NonNull
  public static RecyclerViewComingSoonHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewComingSoonHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id ties the given view to this layout before the cast.
    return (RecyclerViewComingSoonHeaderBinding)bind(component, view, R.layout.recycler_view_coming_soon_header);
  }
}
