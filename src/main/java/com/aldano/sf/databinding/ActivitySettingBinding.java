/*
 * Declares the settings screen's binding: view references fixed at construction, plus static
 * factories that either inflate R.layout.activity_setting or wrap a view already inflated from it.
 * Every inflate and bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to its deprecated twin. So every path ends in
 * inflateInternal or the base bind with this layout id, and the result is cast to this type.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.facebook.login.widget.LoginButton;

/**
 * Binding for the settings screen. It declares no variables; SettingActivity fills the rows.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * The Facebook SDK's own login widget, separate from the plain Button btnFacebookLogin below.
   */
  @NonNull
  public final LoginButton btnFacebook;

  @NonNull
  public final Button btnFacebookLogin;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
   * notification row can be shown or hidden as one.
   */
  @NonNull
  public final Group gNotification;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final Switch sBigPoster;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextView tvBigPoster;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvManageCard;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View vFacebook;

  @NonNull
  public final View vLanguage;

  @NonNull
  public final View vManageCard;

  @NonNull
  public final View vNotification;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Only assigns the references; _localFieldCount goes to the base class, which sizes its
   * observed-field slots from it, and the subclass passes 0.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, LoginButton btnFacebook, Button btnFacebookLogin, ConstraintLayout clMain, Group gNotification, ImageView ivFacebook, Switch sBigPoster, ScrollView svMain, TextView tvBigPoster, TextView tvFacebook, TextView tvHeader, TextView tvLanguage, TextView tvManageCard, TextView tvNotification, TextView tvVersion, View vFacebook, View vLanguage, View vManageCard, View vNotification, View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFacebook = btnFacebook;
    this.btnFacebookLogin = btnFacebookLogin;
    this.clMain = clMain;
    this.gNotification = gNotification;
    this.ivFacebook = ivFacebook;
    this.sBigPoster = sBigPoster;
    this.svMain = svMain;
    this.tvBigPoster = tvBigPoster;
    this.tvFacebook = tvFacebook;
    this.tvHeader = tvHeader;
    this.tvLanguage = tvLanguage;
    this.tvManageCard = tvManageCard;
    this.tvNotification = tvNotification;
    this.tvVersion = tvVersion;
    this.vFacebook = vFacebook;
    this.vLanguage = vLanguage;
    this.vManageCard = vManageCard;
    this.vNotification = vNotification;
    this.vToolBarMargin = vToolBarMargin;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_setting and returns its binding; the view is added to root only
    // when attachToRoot is true, and a null component is accepted.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, LayoutInflater builds no LayoutParams from the root's layout_*
    // attributes until the view is added somewhere.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View view) {
    // For a view already inflated from activity_setting, such as an activity's content view;
    // returns its binding with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
