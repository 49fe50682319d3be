/*
 * Holds direct references to the eighteen views of the club card member details layout, so screen
 * code reads and wires them without looking them up by id. Callers get an instance from an inflate
 * overload or, for a view already inflated from fragment_club_card_purchase_info, from bind. Every
 * one of these ends in ViewDataBinding's inflateInternal or bind with this single layout id. A
 * concrete subclass fills the final fields through the protected constructor. The binding declares
 * no variables, so only caller code sets and reads what the views show.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

/**
 * Binding for the member details form of buying a club card. No variables.
 */
public abstract class FragmentClubCardPurchaseInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDetail;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbAccept;

  @NonNull
  public final EditText etBirthDay;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etOccupation;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPin;

  @NonNull
  public final EditText etSurName;

  @NonNull
  public final ImageButton ibCalendar;

  @NonNull
  public final ImageButton ibOccupationAction;

  @NonNull
  public final ImageButton ibPinInfo;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  /**
   * Read the choice with getCheckedRadioButtonId, which returns -1 while no button in the group is
   * checked.
   */
  @NonNull
  public final RadioGroup rgGender;

  /**
   * The subclass passes the views in exactly this parameter order. Each one is stored once and,
   * being final, is never replaced for the life of the binding.
   */
  protected FragmentClubCardPurchaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDetail, Button btnSubmit, CheckBox cbAccept, EditText etBirthDay, EditText etCompany, EditText etEmail, EditText etIdCard, EditText etName, EditText etOccupation, EditText etPhone, EditText etPin, EditText etSurName, ImageButton ibCalendar, ImageButton ibOccupationAction, ImageButton ibPinInfo, RadioButton rbFemale, RadioButton rbMale, RadioGroup rgGender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetail = btnDetail;
    this.btnSubmit = btnSubmit;
    this.cbAccept = cbAccept;
    this.etBirthDay = etBirthDay;
    this.etCompany = etCompany;
    this.etEmail = etEmail;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.etOccupation = etOccupation;
    this.etPhone = etPhone;
    this.etPin = etPin;
    this.etSurName = etSurName;
    this.ibCalendar = ibCalendar;
    this.ibOccupationAction = ibOccupationAction;
    this.ibPinInfo = ibPinInfo;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
  }

  /**
   * Passes the default binding component, which is null unless the app set one through
   * DataBindingUtil.setDefaultComponent. With attachToRoot true the inflated tree is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentClubCardPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path of this class reaches this overload or the one below, which inflate the
   * layout and return the binding created for it.
   */
  @NonNull
  @Deprecated
  public static FragmentClubCardPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClubCardPurchaseInfoBinding>inflateInternal(inflater, R.layout.fragment_club_card_purchase_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until something adds it to
   * a container.
   */
  @NonNull
  public static FragmentClubCardPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentClubCardPurchaseInfoBinding>inflateInternal(inflater, R.layout.fragment_club_card_purchase_info, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the result of the base bind is cast to this
   * class.
   */
  @NonNull
  public static FragmentClubCardPurchaseInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardPurchaseInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClubCardPurchaseInfoBinding)bind(component, view, R.layout.fragment_club_card_purchase_info);
  }
}
