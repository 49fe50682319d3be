package com.aldano.sf.ui.main.mainscreen.more.clubcardlink;

import android.content.Context;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskLinkCardResModel;
import com.aldano.sf.model.Triplet;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinkcomplete.ClubCardCompleteActivityView;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinksms.ClubCardSmsActivityView;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged;

import rx.Observable;

/*
    View of the Club Card activity
 */
public interface ClubCardLinkView extends TiView, SFBaseInterface, ClubCardSmsActivityView, ClubCardCompleteActivityView {
    /*
get context from view for authentication

@return: context of the view
 */
    Context getContext();

    /*
    get current language from view
 */
    String getLanguage();

    /*
    set term and condition content
     */
    @CallOnMainThread
    @DistinctUntilChanged
    void setTermAndCondition(StringLanguage term);

    /*
    Listening for link card action
    Emits the card details used to request the verification code message
     */
    public Observable<Triplet<String, String, String>> onLinkCard();

    /*
    Listening for the close term and condition
     */
    public Observable<Void> onTermsCloseClicked();

    /*
    update banner link from database
     */
    @CallOnMainThread
    @DistinctUntilChanged
    void setBannerImageUrl(String url);

    /**
     * Delivers the server's answer to the link request, which is taken as the step before SMS
     * verification.
     */
    @CallOnMainThread
    void receiveLinkResult(TaskLinkCardResModel taskLinkCardResModel);

    /**
     * Shows information about the card PIN.
     */
    void showPinInfo();

    /**
     * Passes the code, language and phone number gathered by the form.
     */
    void submitInfo(String code, String language, String phoneNum);

    void showTerms();

    void hideTerms();

    /*
    called once the card link is confirmed
     */
    @CallOnMainThread
    void smsConfirmed(int condition);

    /*
    show permission denied error
     */
    @CallOnMainThread
    void showPermissionDenied();
}
