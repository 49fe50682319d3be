/*
 * View contract for the main screen. The presenter reads user actions as observables, such as tab
 * taps, email sign-in and sign-up form events, a Facebook token, focus changes, version checks and
 * skip. It calls back to update ticket and inbox counts, switch fragments, show or hide login, and
 * display announcements, popups, toasts and image dialogs. Methods marked @CallOnMainThread are
 * dispatched to the UI thread by ThirtyInch.
 */
package com.aldano.sf.ui.main;

import android.content.Context;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.AnnouncementApi;
import com.aldano.sf.model.EmailPassword;
import com.aldano.sf.model.PopupTask;
import com.aldano.sf.model.PromotionApi;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.ui.dialog.GameGreetingListener;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged;

import rx.Observable;

public interface MainView extends TiView, SFBaseInterface, GameGreetingListener {
    void analyticsSetUserId(String uid);
    @CallOnMainThread void setTicketCount(int count);
    @CallOnMainThread @DistinctUntilChanged void setNearestTicket(UserTicketModel nearestTicketApi);
    @CallOnMainThread void setInboxCount(int count);
    void unSubscribeTicketCount();
    void setTicketShortcut();
    void unSubscribeGetFavorite();
    void setNotificationChannel();

    /**
     * Takes one of the five MainFragmentType sections.
     */
    @CallOnMainThread void changeFragment(MainFragmentType toType);
    @CallOnMainThread void goToInbox();
    @CallOnMainThread void goToTicketList();

    @CallOnMainThread void showLogin();
    @CallOnMainThread void hideLogin();

    void goToPromotionDetail(PromotionApi promotionApi);

    @CallOnMainThread void showAnnouncement(AnnouncementApi announcementApi);
    @CallOnMainThread void showToast(CharSequence charSequence, boolean currentThread);
    @CallOnMainThread void showSignInWithEmailUI();
    @CallOnMainThread void showSignUpWithEmailUI();
    @CallOnMainThread void clearEmail();
    @CallOnMainThread void clearPassword();
    @CallOnMainThread void clearEmailPassword();
    @CallOnMainThread void forgotPassword();

    @CallOnMainThread void setSignInButtonEnable(boolean enable);
    @CallOnMainThread void signError(String errorMsg);

    /**
     * The listener given here is the activity's own transition listener type.
     */
    @CallOnMainThread void showProgress(MainActivity.MyTransitionListener listener);

    @CallOnMainThread void showTokenError(String errorMsg);

    @CallOnMainThread void showPopupTasks(List<PopupTask> popupTasks);
    /**
     * Synchronous query answered by the view itself, unlike the observable version check at
     * onCheckNewVersionAvailable.
     */
    boolean isNewVersionAvailable();
    Context getContext();
    Observable<Void> onInboxCountClicked();
    Observable<Void> onTicketCountClicked();
    Observable<Void> onTokenRefresh();
    Observable<Void> onSubscribeUserInfoCalled();
    Observable<Void> onUnSubscribeTicketCountCalled();

    Observable<Void> splashAnimated();
    Observable<Void> onNowShowingClicked();
    Observable<Void> onTodayClicked();
    Observable<Void> onComingSoonClicked();
    Observable<Void> onCinemaClicked();
    Observable<Void> onMoreClicked();
    /**
     * These two return the form's validity directly, so a caller can gate sign-in on them.
     */
    @CallOnMainThread boolean validateEmail();
    @CallOnMainThread boolean validatePassword();
    Observable<String> onSignInWithFacebookToken();
    Observable<Boolean> onEmailChanged();
    Observable<Boolean> onPasswordChanged();
    Observable<Boolean> onEmailFocusChange();
    Observable<Boolean> onPasswordFocusChange();
    /**
     * Sign-in and sign-up each emit an EmailPassword holding the entered credentials.
     */
    Observable<EmailPassword> onSignInEmail();
    Observable<EmailPassword> onSignUpEmail();
    Observable<Void> onForgetPasswordClicked();
    Observable<EmailPassword> onForgetPassword();
    Observable<Void> onGoToSignUpEmailClicked();
    Observable<Void> onGoToSignInEmailClicked();
    @CallOnMainThread void loginFacebook();
    Observable<Void> onFacebookLoginClicked();
    Observable<Void> onEmailSignClicked();
    Observable<Void> onClearEmailClicked();
    Observable<Void> onClearPasswordClicked();
    void signEmail();
    /**
     * Lets the presenter read the view's current language setting.
     */
    String getLanguage();
    @CallOnMainThread void updateApp();
    Observable<Void> onCheckNewVersionAvailable();
    Observable<Void> onSkipClicked();

    @CallOnMainThread void hideImageDialog();
    @CallOnMainThread void showImageDialog(String imageDialog);
    /**
     * Lets the presenter check whether the image dialog is showing before it calls showImageDialog
     * or hideImageDialog.
     */
    boolean isImageDialogAppeared();
}
