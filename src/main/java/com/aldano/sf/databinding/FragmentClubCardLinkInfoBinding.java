/*
 * Exposes the club card link info layout's six views as final fields: a submit button, an accept
 * checkbox, the three EditText fields etCardNumber, etIdCard and etPin, and the ibPinInfo image
 * button. The layout has no bindable variables, so reading input and handling clicks is left to
 * whoever holds the binding. Each static factory ends in the base class's inflateInternal or bind
 * with fragment_club_card_link_info. Overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

/**
 * Binding for the card details step of linking a club card. No variables.
 */
public abstract class FragmentClubCardLinkInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbAccept;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etPin;

  @NonNull
  public final ImageButton ibPinInfo;

  /**
   * The subclass passes the views in the same order it stores them in its slot table, 1 through 6.
   * Swapping two arguments would pair a field with the wrong view, or fail the cast in the
   * subclass.
   */
  protected FragmentClubCardLinkInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, CheckBox cbAccept, EditText etCardNumber, EditText etIdCard, EditText etPin, ImageButton ibPinInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cbAccept = cbAccept;
    this.etCardNumber = etCardNumber;
    this.etIdCard = etIdCard;
    this.etPin = etPin;
    this.ibPinInfo = ibPinInfo;
  }

  @NonNull
  public static FragmentClubCardLinkInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so it behaves like the deprecated overload below with that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardLinkInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false with a non-null root only borrows its
    // layout params.
    return ViewDataBinding.<FragmentClubCardLinkInfoBinding>inflateInternal(inflater, R.layout.fragment_club_card_link_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClubCardLinkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardLinkInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached and without a parent, so the caller decides where the view goes.
    return ViewDataBinding.<FragmentClubCardLinkInfoBinding>inflateInternal(inflater, R.layout.fragment_club_card_link_info, null, false, component);
  }

  @NonNull
  public static FragmentClubCardLinkInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardLinkInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast, which holds only for views inflated from
    // fragment_club_card_link_info.
    return (FragmentClubCardLinkInfoBinding)bind(component, view, R.layout.fragment_club_card_link_info);
  }
}
