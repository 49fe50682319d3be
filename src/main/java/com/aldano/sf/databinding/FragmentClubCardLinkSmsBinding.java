/*
 * Exposes the club card link SMS step's views as final fields. These are a confirm button, a
 * CountDownBackgroundView, the etOtp EditText, and three TextViews for the countdown, the phone
 * number and the reference. With no bindable variables, filling the texts and driving the
 * countdown is done on these fields by the holder of the binding. Static factories inflate or bind
 * fragment_club_card_link_sms through the base class, using DataBindingUtil's default component
 * unless a deprecated overload supplies one.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.view.CountDownBackgroundView;

/**
 * Binding for the SMS code step of linking a club card. No variables.
 */
public abstract class FragmentClubCardLinkSmsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CountDownBackgroundView countDownBgView;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvReference;

  /**
   * The local field count goes to the base class unchanged, and each view is stored exactly as the
   * subclass cast it.
   */
  protected FragmentClubCardLinkSmsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnConfirm, CountDownBackgroundView countDownBgView, EditText etOtp, TextView tvCountDown, TextView tvPhoneNumber, TextView tvReference) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.countDownBgView = countDownBgView;
    this.etOtp = etOtp;
    this.tvCountDown = tvCountDown;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvReference = tvReference;
  }

  @NonNull
  public static FragmentClubCardLinkSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This forwards to the overload that takes a component, passing the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardLinkSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to fragment_club_card_link_sms. attachToRoot chooses between adding
    // the view to root and only taking root's layout params.
    return ViewDataBinding.<FragmentClubCardLinkSmsBinding>inflateInternal(inflater, R.layout.fragment_club_card_link_sms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClubCardLinkSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardLinkSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is unattached and has no parent layout params.
    return ViewDataBinding.<FragmentClubCardLinkSmsBinding>inflateInternal(inflater, R.layout.fragment_club_card_link_sms, null, false, component);
  }

  @NonNull
  public static FragmentClubCardLinkSmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardLinkSmsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from fragment_club_card_link_sms.
    return (FragmentClubCardLinkSmsBinding)bind(component, view, R.layout.fragment_club_card_link_sms);
  }
}
