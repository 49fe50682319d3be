/*
 * Abstract data-binding class for the fragment_cinema layout, exposing a custom tab strip and a
 * ViewPager, with no binding variables. All inflate and bind overloads resolve
 * R.layout.fragment_cinema through ViewDataBinding. The forms without a component argument use
 * DataBindingUtil's default component.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.view.TabLayoutCustomIndicator;

/**
 * Binding for the cinema tab: the tab strip and its pager. No variables.
 */
public abstract class FragmentCinemaBinding extends ViewDataBinding {
  @NonNull
  public final TabLayoutCustomIndicator tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes the two views from its mapped view array; _localFieldCount counts the
   * observable fields it tracks.
   */
  protected FragmentCinemaBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayoutCustomIndicator tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentCinemaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCinemaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root, and the returned binding still wraps the
    // inflated layout, not root.
    return ViewDataBinding.<FragmentCinemaBinding>inflateInternal(inflater, R.layout.fragment_cinema, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCinemaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is returned unattached.
    return ViewDataBinding.<FragmentCinemaBinding>inflateInternal(inflater, R.layout.fragment_cinema, null, false, component);
  }

  @NonNull
  public static FragmentCinemaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCinemaBinding bind(@NonNull View view, @Nullable Object component) {
    // Retrieves or creates the binding for a view already inflated from R.layout.fragment_cinema.
    return (FragmentCinemaBinding)bind(component, view, R.layout.fragment_cinema);
  }
}
