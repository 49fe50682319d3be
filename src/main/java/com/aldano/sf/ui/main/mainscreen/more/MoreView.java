/*
 * Defines what the presenter of the more screen may ask of its view and listen to: each
 * Observable<Void> method exposes one user action for the presenter to subscribe to, while the
 * void methods let it push state such as avatar, name, inbox count and button visibility, or move
 * to another screen. Methods marked @CallOnMainThread are dispatched by ThirtyInch onto the main
 * thread, so a presenter may call them from a background thread; unmarked ones run on whatever
 * thread calls them.
 */
package com.aldano.sf.ui.main.mainscreen.more;

import android.content.Context;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.SfMovieClub;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged;

import rx.Observable;

public interface MoreView extends TiView, SFBaseInterface {
    @CallOnMainThread
    void showToast(CharSequence sequence, boolean isLoading);

    Observable<Void> onSignInClicked();

    Observable<Void> onLogOutClicked();

    @CallOnMainThread
    void showLogin();

    /**
     * Redeclared from SFBaseInterface only to add main-thread dispatch to the inherited method.
     */
    @Override
    @CallOnMainThread
    void setProgressVisibility(boolean isShowLoading);

    @CallOnMainThread
    void setSignInButtonVisibility(boolean isVisible);

    @CallOnMainThread
    void setLogoutButtonVisibility(boolean isVisible);

    void confirmLogout();

    Observable<Void> onDoLogout();

    // Fb Share App
    String getFacebookClientToken();

    String getFacebookAppId();

    @CallOnMainThread
    void setAvatar(String avatar, boolean isLogin);

    @CallOnMainThread
    void setName(String name);

    @CallOnMainThread
    @DistinctUntilChanged
    void setShowLoyalty(SfMovieClub sfMovieClub);

    @CallOnMainThread
    void setInboxCount(int inboxCount);

    @CallOnMainThread
    @DistinctUntilChanged
    void showClubCardLink();

    void setShowClubCardLinkPending(boolean showClubCardLinkPending);

    @CallOnMainThread
    void showClubCard();

    @CallOnMainThread
    void showClubCardRequireLoginDialog();

    @CallOnMainThread
    void showNeedVerifyDialog();

    @CallOnMainThread
    void setFriendList(List<String> friendList);

    @CallOnMainThread
    void goToInbox();

    @CallOnMainThread
    void goToClubCard();

    @CallOnMainThread
    void goToClubCardLink();

    Observable<Void> onGenreFavoriteClicked();

    @CallOnMainThread
    void goToGenreFavorites();

    Observable<Void> onBookingHistoryClicked();

    Observable<Void> onInboxClicked();

    Observable<Void> onSubscribeUserInfo();

    @CallOnMainThread
    void goToTicketList();

    @CallOnMainThread
    void goToPromotionList();

    @CallOnMainThread
    void goToConsent();

    @CallOnMainThread
    void goToContactUs(String title, String lang);

    Observable<Void> onPromotionClicked();

    Observable<Void> onClubCardClicked();

    Observable<Void> onCouponClicked();

    Observable<Void> onSettingClicked();

    Observable<Void> onContactUsClicked();

    Observable<Void> onConsentClicked();

    @CallOnMainThread
    void goToSetting();

    @CallOnMainThread
    void goToCouponList();

    Observable<Void> onGroupBookingClicked();

    void subscribeUserInfo();

    void unSubscribeTicketCount();

    @CallOnMainThread
    void goToGroupBooking(String sfMovieClubCardNumber, String friendToken);

    Context getContext();
}
