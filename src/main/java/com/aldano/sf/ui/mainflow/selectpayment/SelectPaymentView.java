/*
 * Declares the contract between the select-payment screen and its presenter, on top of the base,
 * credit-card-select-parent and context-permission contracts it extends. User actions reach the
 * presenter as Observables: the reserve, confirm and payment-method clicks carry the entered
 * contact data as EmailMobileNumber, and the concession, cancel, text-change and focus events
 * carry their own types. The presenter answers through command methods that open a payment flow
 * for an order id, push settings and countdown state, validate and fill the contact fields, and
 * move to the ticket detail or back to seat selection. Under the ThirtyInch view proxy, methods
 * marked @CallOnMainThread are run on the main thread; the unmarked ones run on the caller's
 * thread.
 */
package com.aldano.sf.ui.mainflow.selectpayment;

import com.aldano.sf.interfaces.ContextPermissionInterface;
import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.CancelEventType;
import com.aldano.sf.model.Quartet;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.CreditCardSelectParentView;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface SelectPaymentView extends TiView, SFBaseInterface, CreditCardSelectParentView, ContextPermissionInterface {
    /**
     * Reserve and confirm emit the email and mobile number entered on screen with each click, so
     * the presenter does not have to read the fields separately.
     */
    Observable<EmailMobileNumber> onReserveClicked();
    Observable<EmailMobileNumber> onConfirmClicked();

    Observable<Void> onAddConcessionClicked();
    Observable<Void> onEditConcessionClicked();
    Observable<Void> onConcessionSummaryClicked();

    Observable<CancelEventType> onCancelOrder();

    /**
     * Receives everything the card payment step needs in one call: the endpoint url, user, pw,
     * whether 3-D Secure is enabled, and the order being paid.
     */
    @CallOnMainThread
    void goToCreditCardPayment(String url, String user, String pw, boolean enable3DSecure, int orderId);

    /**
     * The Quartet's type parameters follow the types of the first four parameters of
     * goToCreditCardPayment; orderId has no slot in it.
     */
    Observable<Quartet<String,String,String,Boolean>> goToCreditCardPaymentObservable();

    @CallOnMainThread
    void goToJfinPayment(int orderId);

    @CallOnMainThread
    void goToKMobilePayment(int orderId);

    @CallOnMainThread
    void goToClubCardPayment(int orderId);

    @CallOnMainThread
    void goToAirPayPayment(int orderId);

    @CallOnMainThread
    void goToAcuPayPayment(int orderId);

    @CallOnMainThread
    void setSettings(SettingsApi settings, boolean showPrice, boolean sessionPrice, boolean useJfin);

    void setTimeElapsed(float time);

    void updateCountDownText(String text);

    void timeOut();

    @CallOnMainThread
    void setMobileNumber(String mobileNumber);

    /**
     * Set the text of email which may or may not be a valid email pattern
     *
     * @param email the email
     */
    @CallOnMainThread
    void setEmail(String email, Boolean isEmailValid);

    @CallOnMainThread
    void clearMobile();

    @CallOnMainThread
    void clearEmail();

    @CallOnMainThread
    void setClearMobileVisible(boolean visible);

    @CallOnMainThread
    void setClearEmailVisible(boolean visible);

    @CallOnMainThread
    void setDataValid(boolean valid);

    /**
     * Returns whether the mobile number currently on screen passes validation;
     * isValidateMobileNumber below instead checks text passed in as an argument.
     */
    @CallOnMainThread
    boolean validateMobileNumber();

    /**
     * Observable observing the change of mobile number edit text
     */
    Observable<CharSequence> onMobileNumberChanged();

    Observable<Void> onClearMobileClicked();

    Observable<Boolean> onMobileNumberFocusChange();

    @CallOnMainThread
    boolean validateEmail();

    /***
     * Observable observing the change of email edit text
     */
    Observable<CharSequence> onEmailChanged();

    Observable<Void> onClearEmailClicked();

    Observable<Boolean> onEmailFocusChange();

    @CallOnMainThread
    void trackGoogleAnalyticsReserve();

    String getUserSessionId();

    int getSessionTimeout();

    String getSessionKey();

    @CallOnMainThread
    void goToTicketDetail(UserTicketModel orderID, String cinemaId);

    void goBackToSelectSeat();

    @CallOnMainThread
    void deselectCreditCardMethod();

    /**
     * These take the text as a parameter, so values emitted by onMobileNumberChanged and
     * onEmailChanged can be checked directly.
     */
    boolean isValidateMobileNumber(CharSequence mobileNumber);

    boolean isValidateEmail(CharSequence email);

    /**
     * Each payment-method click emits the current contact data, the same as the reserve and
     * confirm clicks.
     */
    Observable<EmailMobileNumber> onCreditCardClicked();

    Observable<EmailMobileNumber> onJfinClicked();

    Observable<EmailMobileNumber> onKMobileBankingClicked();

    Observable<EmailMobileNumber> onEWalletClicked();

    Observable<EmailMobileNumber> onClubCardClicked();

    Observable<EmailMobileNumber> onAirPayClicked();
    Observable<EmailMobileNumber> onAcuPayClicked();

    @CallOnMainThread
    void showCreditCardPayment();

    @CallOnMainThread
    void showEWalletPayment();

    @CallOnMainThread
    void showConcessionListActivity();

    @CallOnMainThread
    void showPermissionDenied();

    String getLanguage();

    @CallOnMainThread
    void toggleConcessionDetail();
}
