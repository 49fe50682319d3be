/*
 * Holds typed references to the views of the notification settings screen and makes instances by
 * inflating or binding the notification layout through the data-binding library. A concrete
 * subclass supplies the fields. Each static factory passes the layout id to inflateInternal or
 * bind, using the default binding component unless one is given.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ActivityNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final Switch sNews;

  @NonNull
  public final Switch sTicket;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final View vNews;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vTicket;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * The subclass resolves the local field count and all twelve views from the inflated tree. The
   * fields are final, so they stay fixed for the life of the binding.
   */
  protected ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, Switch sNews, Switch sTicket, ScrollView svMain, TextView tvHeader,
      TextView tvNews, TextView tvTicket, View vNews, View vShadowToolBar, View vTicket,
      View vToolBar, View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.sNews = sNews;
    this.sTicket = sTicket;
    this.svMain = svMain;
    this.tvHeader = tvHeader;
    this.tvNews = tvNews;
    this.tvTicket = tvTicket;
    this.vNews = vNews;
    this.vShadowToolBar = vShadowToolBar;
    this.vTicket = vTicket;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  /**
   * Uses the default binding component. The root and attachToRoot arguments keep their
   * LayoutInflater meaning.
   */
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, for a caller that places the root itself.
   */
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationBinding>inflateInternal(inflater, R.layout.activity_notification, null, false, component);
  }

  /**
   * Wraps a view already inflated from the notification layout, using the default component.
   */
  public static ActivityNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNotificationBinding)bind(component, view, R.layout.activity_notification);
  }
}
