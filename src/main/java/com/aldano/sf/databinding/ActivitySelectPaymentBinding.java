/*
 * Holds typed references to the views of the activity_select_payment layout and to the bindings of
 * its nested included layouts, plus two bindable variables: the movie session info and whether
 * credit card is the chosen payment method. An instance comes from one of the static inflate
 * methods or from bind, all of which reach the base class through
 * R.layout.activity_select_payment. The constructor only stores the views it is handed, while
 * concrete subclasses implement the two abstract setters. Callers read the public view fields
 * directly and push state through the setters rather than by writing the protected fields.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.MovieSessionInfo;

/**
 * Abstract because the variable setters have no body here, so any object of this type is a
 * subclass instance that supplies them.
 */
public abstract class ActivitySelectPaymentBinding extends ViewDataBinding {

  @NonNull
  public final Barrier bPaymentMethod;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout clEWalletOptions;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clPayment;

  @NonNull
  public final ConstraintLayout clPaymentMethod;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final FrameLayout flCreditCard;

  /**
   * Each include field is itself a binding for a separate layout, so views inside an included
   * layout are reached through it, for example includeLoading, rather than through fields on this
   * class.
   */
  @NonNull
  public final AddConcessionBinding includeAddConcession;

  @NonNull
  public final ConcessionDetailBinding includeConcessionDetail;

  @NonNull
  public final CountdownBinding includeCountDown;

  @NonNull
  public final HeaderSessionBinding includeHeaderSession;

  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final SummaryConcessionBinding includeSummaryConcession;

  @NonNull
  public final SummarySeatBinding includeSummarySeat;

  @NonNull
  public final ImageView ivAirPay;

  @NonNull
  public final ImageView ivClearEmail;

  @NonNull
  public final ImageView ivClearMobile;

  @NonNull
  public final ImageView ivClubCard;

  @NonNull
  public final ImageView ivCreditCard;

  @NonNull
  public final ImageView ivEWallet;

  @NonNull
  public final ImageView ivJfin;

  @NonNull
  public final ImageView ivKMobile;

  @NonNull
  public final ImageView ivReserve;

  @NonNull
  public final LinearLayout llServiceDetailGroup;

  @NonNull
  public final RadioButton rbAcuPay;

  @NonNull
  public final ScrollView svPayment;

  @NonNull
  public final TextView tvAirPay;

  @NonNull
  public final TextView tvClubCard;

  @NonNull
  public final TextView tvCreditCard;

  @NonNull
  public final TextView tvEWallet;

  @NonNull
  public final TextView tvEnterInfo;

  @NonNull
  public final TextView tvJfin;

  @NonNull
  public final TextView tvKMobile;

  @NonNull
  public final TextView tvMovie;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvReserve;

  @NonNull
  public final TextView tvReserveReason;

  @NonNull
  public final TextView tvSelectPaymentMethod;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final ConstraintLayout vAirPay;

  @NonNull
  public final ConstraintLayout vClubCard;

  @NonNull
  public final ConstraintLayout vCreditCard;

  @NonNull
  public final ConstraintLayout vEWallet;

  @NonNull
  public final ConstraintLayout vJfin;

  @NonNull
  public final ConstraintLayout vKMobile;

  @NonNull
  public final View vLeftLine;

  @NonNull
  public final View vLineUnderHeaderSession;

  @NonNull
  public final View vLineUnderSeatSummary;

  @NonNull
  public final ConstraintLayout vReserve;

  @NonNull
  public final View vRightLine;

  @NonNull
  public final View vSeatSummary;

  @NonNull
  public final View vShadowBottomBar;

  @NonNull
  public final View vShadowConcession;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Backing value for getSessionModel; it stays null until setSessionModel is called, since no
   * code here sets it.
   */
  @Bindable
  protected MovieSessionInfo mSessionModel;

  /**
   * A boxed Boolean, so besides true and false it can be null, which is its value before any
   * setter call.
   */
  @Bindable
  protected Boolean mIsCreditCardMethodSelected;

  /**
   * Every view argument is stored unchanged in the final field of the same name. The first three
   * arguments go to the base constructor, with _localFieldCount giving the number of local fields
   * the base class tracks.
   */
  protected ActivitySelectPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier bPaymentMethod, Button btnConfirm, ConstraintLayout clEWalletOptions,
      ConstraintLayout clMain, ConstraintLayout clPayment, ConstraintLayout clPaymentMethod,
      EditText etEmail, EditText etMobile, FrameLayout flCreditCard,
      AddConcessionBinding includeAddConcession, ConcessionDetailBinding includeConcessionDetail,
      CountdownBinding includeCountDown, HeaderSessionBinding includeHeaderSession,
      LoadingBinding includeLoading, SummaryConcessionBinding includeSummaryConcession,
      SummarySeatBinding includeSummarySeat, ImageView ivAirPay, ImageView ivClearEmail,
      ImageView ivClearMobile, ImageView ivClubCard, ImageView ivCreditCard, ImageView ivEWallet,
      ImageView ivJfin, ImageView ivKMobile, ImageView ivReserve, LinearLayout llServiceDetailGroup,
      RadioButton rbAcuPay, ScrollView svPayment, TextView tvAirPay, TextView tvClubCard,
      TextView tvCreditCard, TextView tvEWallet, TextView tvEnterInfo, TextView tvJfin,
      TextView tvKMobile, TextView tvMovie, TextView tvOr, TextView tvReserve,
      TextView tvReserveReason, TextView tvSelectPaymentMethod, TextView tvTotal,
      ConstraintLayout vAirPay, ConstraintLayout vClubCard, ConstraintLayout vCreditCard,
      ConstraintLayout vEWallet, ConstraintLayout vJfin, ConstraintLayout vKMobile, View vLeftLine,
      View vLineUnderHeaderSession, View vLineUnderSeatSummary, ConstraintLayout vReserve,
      View vRightLine, View vSeatSummary, View vShadowBottomBar, View vShadowConcession,
      View vShadowToolBar, View vToolBar, View vToolBarMargin) {
    // Must come first because Java requires the superclass constructor before any field assignment
    // in a constructor body.
    super(_bindingComponent, _root, _localFieldCount);
    this.bPaymentMethod = bPaymentMethod;
    this.btnConfirm = btnConfirm;
    this.clEWalletOptions = clEWalletOptions;
    this.clMain = clMain;
    this.clPayment = clPayment;
    this.clPaymentMethod = clPaymentMethod;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.flCreditCard = flCreditCard;
    this.includeAddConcession = includeAddConcession;
    this.includeConcessionDetail = includeConcessionDetail;
    this.includeCountDown = includeCountDown;
    this.includeHeaderSession = includeHeaderSession;
    this.includeLoading = includeLoading;
    this.includeSummaryConcession = includeSummaryConcession;
    this.includeSummarySeat = includeSummarySeat;
    this.ivAirPay = ivAirPay;
    this.ivClearEmail = ivClearEmail;
    this.ivClearMobile = ivClearMobile;
    this.ivClubCard = ivClubCard;
    this.ivCreditCard = ivCreditCard;
    this.ivEWallet = ivEWallet;
    this.ivJfin = ivJfin;
    this.ivKMobile = ivKMobile;
    this.ivReserve = ivReserve;
    this.llServiceDetailGroup = llServiceDetailGroup;
    this.rbAcuPay = rbAcuPay;
    this.svPayment = svPayment;
    this.tvAirPay = tvAirPay;
    this.tvClubCard = tvClubCard;
    this.tvCreditCard = tvCreditCard;
    this.tvEWallet = tvEWallet;
    this.tvEnterInfo = tvEnterInfo;
    this.tvJfin = tvJfin;
    this.tvKMobile = tvKMobile;
    this.tvMovie = tvMovie;
    this.tvOr = tvOr;
    this.tvReserve = tvReserve;
    this.tvReserveReason = tvReserveReason;
    this.tvSelectPaymentMethod = tvSelectPaymentMethod;
    this.tvTotal = tvTotal;
    this.vAirPay = vAirPay;
    this.vClubCard = vClubCard;
    this.vCreditCard = vCreditCard;
    this.vEWallet = vEWallet;
    this.vJfin = vJfin;
    this.vKMobile = vKMobile;
    this.vLeftLine = vLeftLine;
    this.vLineUnderHeaderSession = vLineUnderHeaderSession;
    this.vLineUnderSeatSummary = vLineUnderSeatSummary;
    this.vReserve = vReserve;
    this.vRightLine = vRightLine;
    this.vSeatSummary = vSeatSummary;
    this.vShadowBottomBar = vShadowBottomBar;
    this.vShadowConcession = vShadowConcession;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  /**
   * The subclass decides how the new value reaches the stored field and the views bound to it;
   * null is accepted, as the annotation shows.
   */
  public abstract void setSessionModel(@Nullable MovieSessionInfo sessionModel);

  /**
   * Returns whatever was last stored in mSessionModel with no copy or default, so it gives null if
   * no session has been set.
   */
  @Nullable
  public MovieSessionInfo getSessionModel() {
    return mSessionModel;
  }

  /**
   * Takes a nullable Boolean, so callers may clear the selection as well as set true or false.
   */
  public abstract void setIsCreditCardMethodSelected(@Nullable Boolean isCreditCardMethodSelected);

  /**
   * Callers that unbox the result to a boolean will throw NullPointerException if no value has
   * been set, so they should check for null first.
   */
  @Nullable
  public Boolean getIsCreditCardMethodSelected() {
    return mIsCreditCardMethodSelected;
  }

  /**
   * Convenience form that supplies DataBindingUtil.getDefaultComponent() and then follows the same
   * path as the four-argument overload.
   */
  @NonNull
  public static ActivitySelectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null and attachToRoot is false, root still supplies the layout parameters for
   * the inflated tree but does not receive it as a child.
   */
  @NonNull
  @Deprecated
  public static ActivitySelectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the base helper return this binding type without a cast at
    // this call site.
    return ViewDataBinding.<ActivitySelectPaymentBinding>inflateInternal(inflater, R.layout.activity_select_payment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent by passing the default component to the two-argument overload, which
   * fixes root to null and attachToRoot to false.
   */
  @NonNull
  public static ActivitySelectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater ignores the layout parameters of the layout's top element
    // until the view is added to a parent.
    return ViewDataBinding.<ActivitySelectPaymentBinding>inflateInternal(inflater, R.layout.activity_select_payment, null, false, component);
  }

  /**
   * Wraps an already-inflated view instead of inflating a new one, using the default binding
   * component.
   */
  public static ActivitySelectPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed to return the general binding type, so the result is cast down; the
    // layout id passed tells the base class which layout the view is expected to come from.
    return (ActivitySelectPaymentBinding)bind(component, view, R.layout.activity_select_payment);
  }
}
