/*
 * Declares the ticket detail screen's binding: view references fixed at construction, among them
 * includeLoading, a LoadingBinding for an included layout rather than a View. The static inflate
 * and bind overloads mirror each other. Those without a component pass
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, which inflates or binds
 * R.layout.activity_ticket_detail.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

/**
 * Binding for the ticket detail screen; flTicket holds the ticket fragment. No variables.
 */
public abstract class ActivityTicketDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flTicket;

  /**
   * A nested binding, not a view: its own views sit under includeLoading.getRoot(), and the
   * subclass keeps its rebinds in step with this one.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivAdsFooter;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ScrollView svTermAndCondition;

  @NonNull
  public final TextView tvTermAndCondition;

  @NonNull
  public final TextView tvTermCondition;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Stores references only; _localFieldCount is passed through to the base class, which sizes its
   * observed-field slots from it.
   */
  protected ActivityTicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clMain, FrameLayout flTicket, LoadingBinding includeLoading, ImageView ivAdsFooter, ImageView ivClose, ScrollView svTermAndCondition, TextView tvTermAndCondition, TextView tvTermCondition, TextView tvTitle, View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.flTicket = flTicket;
    this.includeLoading = includeLoading;
    this.ivAdsFooter = ivAdsFooter;
    this.ivClose = ivClose;
    this.svTermAndCondition = svTermAndCondition;
    this.tvTermAndCondition = tvTermAndCondition;
    this.tvTermCondition = tvTermCondition;
    this.tvTitle = tvTitle;
    this.vToolBarMargin = vToolBarMargin;
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_ticket_detail, adding it to root only when attachToRoot is true; a null
    // component is allowed.
    return ViewDataBinding.<ActivityTicketDetailBinding>inflateInternal(inflater, R.layout.activity_ticket_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds getRoot() to a container, and the root's layout_*
    // attributes produce no LayoutParams yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketDetailBinding>inflateInternal(inflater, R.layout.activity_ticket_detail, null, false, component);
  }

  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View view) {
    // Wraps a view inflated earlier from activity_ticket_detail, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTicketDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_ticket_detail.
    return (ActivityTicketDetailBinding)bind(component, view, R.layout.activity_ticket_detail);
  }
}
