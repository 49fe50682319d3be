/*
 * Exposes the club card link completion layout's button and text, plus one bindable int named
 * mode. The subclass implements mode's setter so that setting it also refreshes the text.
 * Factories inflate or bind fragment_club_card_link_complete through the base class, using
 * DataBindingUtil's default component unless a deprecated overload supplies one.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

/**
 * Binding for the last step of linking a club card; mode is the link mode the fragment was started with.
 */
public abstract class FragmentClubCardLinkCompleteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final TextView tvComplete;

  /**
   * This holds the Java default 0 until setMode runs; the subclass reads it while binding to
   * choose the completion text.
   */
  @Bindable
  protected int mMode;

  protected FragmentClubCardLinkCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnComplete,
      TextView tvComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.tvComplete = tvComplete;
  }

  /**
   * The setter is abstract because, besides storing the value, it must mark the binding dirty and
   * request a rebind, which only the subclass's flags can do.
   */
  public abstract void setMode(int mode);

  /**
   * This returns only the stored value; it neither triggers nor waits for a rebind.
   */
  public int getMode() {
    return mMode;
  }

  @NonNull
  public static FragmentClubCardLinkCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This is the non-deprecated entry point; it fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardLinkCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, and attachToRoot controls whether root becomes the inflated view's
    // parent or only supplies its layout params.
    return ViewDataBinding.<FragmentClubCardLinkCompleteBinding>inflateInternal(inflater, R.layout.fragment_club_card_link_complete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClubCardLinkCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardLinkCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent or attachment, leaving placement to the caller.
    return ViewDataBinding.<FragmentClubCardLinkCompleteBinding>inflateInternal(inflater, R.layout.fragment_club_card_link_complete, null, false, component);
  }

  @NonNull
  public static FragmentClubCardLinkCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardLinkCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's tree coming from fragment_club_card_link_complete.
    return (FragmentClubCardLinkCompleteBinding)bind(component, view, R.layout.fragment_club_card_link_complete);
  }
}
