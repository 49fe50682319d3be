/*
 * Declares what ClubCardPresenter needs from its screen: click streams for each card action, which
 * it subscribes to on attach, and the display and navigation methods it calls in reply.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import android.content.Context;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.StringLanguage;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface ClubCardView extends TiView, SFBaseInterface {
    @CallOnMainThread
    void setSfMovieClub(SfMovieClub sfMovieClub);
    void showNoSfMovieClubCard();

    Observable<Void> onInformationClicked();
    void showInformation(StringLanguage stringLanguage);

    Observable<Void> onHistoryClicked();
    Observable<Void> onPrivilegeClicked();
    Observable<Void> onPinChangeClicked();
    Observable<Void> onPhoneChangeClicked();
    Observable<Void> onPinForgetClicked();
    Observable<Void> onUnLinkCardClicked();
    Observable<Void> onRewardClicked();
    Observable<Void> onFriendClicked();

    void goToHistory();
    void goToPrivilege();
    void goToPinChange();
    void goToPhoneChange();
    void goToPinForget();
    void unLinkCard();
    void goToReward();
    void goToFriend();
    /**
     * Matches Activity.finish, so an activity implementation satisfies it; the presenter calls it
     * when the card data is null.
     */
    void finish();
    Context getContext();

    /**
     * The friend count is produced on an io scheduler, so main-thread dispatch is needed before
     * views change.
     */
    @CallOnMainThread
    void setFriendCount(int count);
}
