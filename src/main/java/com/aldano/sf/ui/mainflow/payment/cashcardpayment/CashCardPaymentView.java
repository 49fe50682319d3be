/*
 * Declares what the cash card payment screen exposes to its presenter. It offers event streams for
 * cancel, saved-card pay and typed-card pay, getters for the session and contact data read when
 * requests are built, and callbacks for progress, countdown, errors and navigation. Methods marked
 * CallOnMainThread are run on the main thread by the library.
 */
package com.aldano.sf.ui.mainflow.payment.cashcardpayment;

import androidx.core.util.Pair;

import com.aldano.sf.interfaces.ContextPermissionInterface;
import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.CancelEventType;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinActivityView;
import com.aldano.sf.ui.mainflow.payment.cashcardpayment.othercashcardpayment.OtherCashCardPaymentActivityView;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged;

import rx.Observable;

public interface CashCardPaymentView extends
        TiView,
        SFBaseInterface,
        PinActivityView,
        ContextPermissionInterface,
        OtherCashCardPaymentActivityView {

    /**
     * Called once the ticket record for the session appears; for a convert purchase, only after
     * its status is "buy".
     */
    @CallOnMainThread
    void goToTicketDetail(final UserTicketModel UserTicket);

    boolean isConvert();

    Observable<CancelEventType> onCancelOrder();
    Observable<Void> onCashCardPay();
    /**
     * Each pair holds the card number first and the PIN second.
     */
    Observable<Pair<String, String>> onAnotherCashCardPay();
    @CallOnMainThread
    @DistinctUntilChanged
    void setClubCardEnable(boolean enable);

    /**
     * Read once, on the first attach, as the countdown length in seconds.
     */
    int getTimeout();
    @CallOnMainThread
    void updateCountDownText(String string);
    /**
     * Receives values from 0.75 at the start up to 1.0 when time runs out.
     */
    void setTimeElapsed(float elapsed);
    void timeOut();
    String getSessionKey();
    String getUserSessionId();
    String getEmail();
    String getPhone();
    String getLanguage();

    @CallOnMainThread
    void showPermissionDenied();

    /**
     * Called when a payment reply reports failure.
     */
    @CallOnMainThread
    void clearPin();
    void goBackToSelectPayment();
    void goBackToTicketList();
    void goBackToSelectSeat();
}
