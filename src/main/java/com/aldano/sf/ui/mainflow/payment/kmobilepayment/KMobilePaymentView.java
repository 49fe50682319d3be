package com.aldano.sf.ui.mainflow.payment.kmobilepayment;

import com.aldano.sf.interfaces.ContextPermissionInterface;
import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.CancelEventType;
import com.aldano.sf.model.UserTicketModel;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

/**
 * View for the KMobile payment screen. Methods marked CallOnMainThread are run on the main thread
 * by the ThirtyInch framework.
 */
public interface KMobilePaymentView extends TiView, SFBaseInterface, ContextPermissionInterface {

    void setWebViewContent(String form);

    String getSessionKey();

    String getUserSessionId();

    String getIdCard();

    String getEmail();

    String getBirthDay();

    int getOccupation();

    String getPhone();

    String getPin();

    String getCompany();

    String getName();

    String getSurname();

    String getGender();

    String getLanguage();

    /**
     * Countdown length in seconds. It is read once per presenter, on the first attach.
     */
    int getTimeout();

    /**
     * True when a ticket is being converted. It changes which ticket update navigates to the
     * detail screen and where a failed order returns.
     */
    boolean isConvert();

    boolean isPurchaseCard();

    void timeOut();

    void goBackToSelectPayment();

    @CallOnMainThread
    void goToTicketDetail(UserTicketModel model);

    @CallOnMainThread
    void showPermissionDenied();

    /**
     * Emits the event type for each cancel request; its value is sent as the cancel event.
     */
    Observable<CancelEventType> onCancelOrder();

    /**
     * update time left
     *
     * @param text format mm:ss
     */
    @CallOnMainThread
    void updateCountDownText(String text);

    /**
     * Update the countdown progress.
     *
     * @param percent progress value, from 0.75 at the start to 1.0 at timeout
     */
    void setTimeElapsed(float percent);

    //---------------------
    // back to seat select
    //---------------------
    void goBackToSelectSeat();

    //------------------------------
    // back to purchase card info
    //------------------------------
    void goBackToPurchaseCardInfo();

    //------------------------------
    // back to ticket list
    //------------------------------
    void goBackToTicketList();

}
