/*
 * Lists what the payment presenter reads from its screen and drives on it. Getters supply the
 * payment, loyalty-member and session fields for the requests, and onCancelOrder supplies cancel
 * events. The remaining methods show the countdown, progress, dialogs, the web page and navigation
 * targets. Methods marked @CallOnMainThread are run on the main thread by ThirtyInch.
 */
package com.aldano.sf.ui.mainflow.payment.creditcardpayment;

import com.aldano.sf.interfaces.ContextPermissionInterface;
import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.CancelEventType;
import com.aldano.sf.model.UserTicketModel;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface CreditCardPaymentView extends TiView, SFBaseInterface, ContextPermissionInterface {

    boolean isConvert();

    boolean isPurchaseCard();

    String getCinemaId();

    String getUserSessionId();

    String getLanguage();

    String getToken();

    String getCustomerId();

    String getCardId();

    String getEmail();

    String getPhone();

    /**
     * Countdown length in seconds; the presenter reads it only on its first attach.
     */
    int getTimeout();

    String getSessionKey();

    String getPromotionId();

    boolean isSaveCard();

    String getName();

    String getSurname();

    String getIdCard();

    String getBirthDay();

    String getGender();

    int getOccupation();

    String getCompany();

    String getPin();

    /**
     * Subscribed on attach in ticket-purchase flows, never in purchase-card flows.
     */
    Observable<CancelEventType> onCancelOrder();

    @CallOnMainThread
    void updateCountDownText(String count);

    /**
     * Receives a fraction rising from 0.75 to 1.0 as the countdown runs.
     */
    void setTimeElapsed(float progress);

    @CallOnMainThread
    void showPermissionDenied();

    @CallOnMainThread
    void setWebViewUrl(String url);

    void setWebViewContent(String content);

    void timeOut();

    @CallOnMainThread
    void goToTicketDetail(UserTicketModel userTicketModel);

    void goBackToTicketList();

    void goBackToSelectSeat();

    void goBackToSelectPayment();

    void goBackToPurchaseCardInfo();
}
