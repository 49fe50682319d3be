/*
 * View contract for the purchase screen. It merges the SMS step and the complete step with
 * purchase-specific calls: banner and terms display, OTP request events and results, price,
 * session id, SMS confirmation and the completion and permission messages. Methods marked
 * CallOnMainThread are moved to the main thread by ThirtyInch.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase;

import android.content.Context;

import androidx.core.util.Pair;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskLinkCardResModel;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinkcomplete.ClubCardCompleteActivityView;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinksms.ClubCardSmsActivityView;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged;

import rx.Observable;

public interface ClubCardPurchaseView extends TiView, SFBaseInterface, ClubCardSmsActivityView,
        ClubCardCompleteActivityView {
    /**
     * DistinctUntilChanged makes ThirtyInch skip a call whose argument equals the previous one, so
     * repeated Firebase emissions of the same URL are not applied again.
     */
    @DistinctUntilChanged
    @CallOnMainThread
    void setBannerImageUrl(String imageUrl);

    /**
     * Each pair's first and second parts go, in that order, into the OTP request model along with
     * the user id and the language.
     */
    Observable<Pair<String, String>> onOtpRequest();

    @CallOnMainThread
    void receiveOtpRequestResult(TaskLinkCardResModel taskLinkCardReqModel);

    /**
     * The presenter reads auth state and the uid through this context while a view is attached.
     */
    Context getContext();

    void submitInfo(String firstName, String lastName, String email, String birthDate, String zipPostCode,
                    String phoneNumber, String country, int price, String userSessionId, String submit);

    String getLanguage();

    @DistinctUntilChanged
    @CallOnMainThread
    void setTermAndCondition(StringLanguage terms);

    void showTerms();

    void hideTerms();

    Observable<Void> onTermsCloseClicked();

    void showPinInfo();

    void goToAirPay(int price);

    void goToJfin(int price);

    void goToCreditCard(String firstName, String lastName, String email, boolean isActive, int userId);

    void goToKmobile(int price);

    @CallOnMainThread
    void setPrice(int price);

    @CallOnMainThread
    void setUserSessionId(String userSessionId);

    /**
     * Receives the session timeout from a successful verification.
     */
    @CallOnMainThread
    void smsConfirmed(int time);

    @CallOnMainThread
    void showPermissionDenied();

    @CallOnMainThread
    void showComplete();
}
