/*
 * Declares the contract between the login screen and its presenter. The screen exposes user
 * actions as RxJava streams, which the presenter subscribes to on attach, and the presenter drives
 * the screen back through the commands listed here. Commands marked CallOnMainThread are forwarded
 * to the main thread by ThirtyInch, so the presenter can call them from its io-thread chains.
 */
package com.aldano.sf.ui.rewardstatus.view;

import android.content.Context;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.EmailPassword;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface RewardStatusView extends TiView, SFBaseInterface {
    @CallOnMainThread
    void setSignInButtonEnable(boolean isEnable);

    @CallOnMainThread
    void setUid(String uid);

    @CallOnMainThread
    boolean validateEmail();

    @CallOnMainThread
    boolean validatePassword();

    @CallOnMainThread
    void forgotPassword();

    @CallOnMainThread
    void showSignInWithEmailUI();

    @CallOnMainThread
    void showSignUpWithEmailUI();

    /**
     * These event streams are subscribed anew on each attach and released on detach.
     */
    Observable<Void> onGoToSignInEmailClicked();

    Observable<Void> onGoToSignUpEmailClicked();

    Observable<Void> onEmailSignClicked();

    /**
     * Emits true when a field gains focus and false when it loses focus; the presenter validates
     * the field only on false.
     */
    Observable<Boolean> onEmailFocusChange();

    Observable<Boolean> onPasswordFocusChange();

    /**
     * Emits the entered credentials once per sign-up request, and the presenter reads their email
     * and password.
     */
    Observable<EmailPassword> onSignUpEmail();

    Observable<EmailPassword> onSignInEmail();

    Observable<Void> onFacebookLoginClicked();

    /**
     * Emits the Facebook access token that the presenter passes to SfAuth.
     */
    Observable<String> onSignInWithFacebookToken();

    /**
     * Emits whether the sign-in button should be enabled; the presenter forwards each value
     * unchanged.
     */
    Observable<Boolean> onEmailChanged();

    Observable<Boolean> onPasswordChanged();

    // Event
    Observable<Void> onClearEmailClicked();

    Observable<Void> onClearPasswordClicked();

    /**
     * Web View
     */
    Observable<Void> onSubmitClicked();

    @CallOnMainThread
    void goToWebViewCondition();

    // forget password
    Observable<EmailPassword> onForgetPassword();

    Observable<Void> onForgetPasswordClicked();

    // onTokenRefresh
    Observable<Void> onTokenRefresh();

    /**
     * Asks the presenter to recompute the login state and the uid.
     */
    Observable<Void> onSubscribeUserInfo();

    @CallOnMainThread
    void showToast(CharSequence text, boolean isShort);

    void analyticsSetUserId(String uid);

    @CallOnMainThread
    void hideLogin();

    @CallOnMainThread
    void showLogin();

    @CallOnMainThread
    void signError(String message);

    Observable<Void> onSkipClicked();

    @CallOnMainThread
    void showProgress(final RewardStatusActivity.MyTransitionListener listener);

    @CallOnMainThread
    void loginFacebook();

    @CallOnMainThread
    void clearEmail();

    @CallOnMainThread
    void clearPassword();

    @CallOnMainThread
    void clearEmailPassword();

    void signEmail();

    void setTicketShortcut();

    /**
     * Used by the presenter from background threads for SfAuth, SfPush and database calls.
     */
    Context getContext();

    void setNotificationChannel();

    @CallOnMainThread
    void showTokenError(String tokenMessage);
}
