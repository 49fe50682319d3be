/*
 * Contract the payment-selection screen offers to its presenter and to the forms nested in it.
 * Click events leave the screen as observables. Progress, navigation, saved-card lists, validation
 * results and dialogs come back in, and the methods marked @CallOnMainThread are UI updates. The
 * getters read the chosen card or the details of a new card, and two of them are declared to throw
 * IllegalStateException.
 */
package com.aldano.sf.ui.mainflow.selectpayment.creditcardselect;

import com.aldano.sf.interfaces.ContextPermissionInterface;
import com.aldano.sf.model.ApiKbankCreateTokenCardReq;
import com.aldano.sf.model.CreditCardModel;
import com.aldano.sf.model.StringLanguage;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface CreditCardSelectView extends TiView, ContextPermissionInterface {

    //region ----UI action
    @CallOnMainThread
    Observable<Void> onContinueClicked();

    @CallOnMainThread
    void setProgressVisibility(boolean visible);
    //endregion

    //region ----method
    void setComp(String comp);

    @CallOnMainThread
    void goToCreditCardPayment(String cinemaId, String compId) throws IllegalStateException;

    @CallOnMainThread
    void addCard(List<CreditCardModel> cards);

    String getCinemaId();

    String getSelectedCardId();

    /**
     * Get card detail for API KBank create token card
     */
    ApiKbankCreateTokenCardReq getCardDetail() throws IllegalStateException;
    //endregion

    //region ----Callback
    @CallOnMainThread
    void setValidateResult(boolean valid);

    @CallOnMainThread
    void showMessageDialog(StringLanguage message);

    @CallOnMainThread
    void showPermissionDenied();

    boolean isAddNewCard();
    //endregion
}
