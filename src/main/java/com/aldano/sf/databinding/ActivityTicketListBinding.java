/*
 * Declares the ticket list screen's binding: view references fixed at construction, among them a
 * ViewPager, a FrameLayout host, and includeLoading, a nested LoadingBinding for an included
 * layout. Overloads without a component pass DataBindingUtil.getDefaultComponent() on to
 * deprecated ones that inflate or bind R.layout.activity_ticket_list.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;

/**
 * Binding for the ticket list screen; flTile holds the tile fragment. No variables.
 */
public abstract class ActivityTicketListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flTile;

  /**
   * A binding, not a view; its views are under includeLoading.getRoot(), and the subclass forwards
   * rebinds to it.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNoTicket;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTile;

  @NonNull
  public final TextView tvNoTicket;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vToolBarMargin;

  /**
   * The binding gives the ViewPager no adapter; whatever pages it shows come from an adapter the
   * screen sets.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the references in parameter order; _localFieldCount goes to the base class to size its
   * observed-field slots.
   */
  protected ActivityTicketListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRoot, FrameLayout flTile, LoadingBinding includeLoading, ImageView ivLeft, ImageView ivNoTicket, ImageView ivRight, ImageView ivTile, TextView tvNoTicket, TextView tvTitle, View vToolBarMargin, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flTile = flTile;
    this.includeLoading = includeLoading;
    this.ivLeft = ivLeft;
    this.ivNoTicket = ivNoTicket;
    this.ivRight = ivRight;
    this.ivTile = ivTile;
    this.tvNoTicket = tvNoTicket;
    this.tvTitle = tvTitle;
    this.vToolBarMargin = vToolBarMargin;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_ticket_list and attaches it to root only when attachToRoot is true;
    // component may be null.
    return ViewDataBinding.<ActivityTicketListBinding>inflateInternal(inflater, R.layout.activity_ticket_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller attaches getRoot() and the root's
    // layout_* attributes produce no LayoutParams yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketListBinding>inflateInternal(inflater, R.layout.activity_ticket_list, null, false, component);
  }

  @NonNull
  public static ActivityTicketListBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from activity_ticket_list, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTicketListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for the root view of activity_ticket_list.
    return (ActivityTicketListBinding)bind(component, view, R.layout.activity_ticket_list);
  }
}
