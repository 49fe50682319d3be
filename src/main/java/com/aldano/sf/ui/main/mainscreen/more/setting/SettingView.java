/*
 * Contract between SettingActivity and SettingPresenter: observables that report user actions, and
 * commands the presenter calls back. Methods marked @CallOnMainThread are posted by ThirtyInch to
 * the main thread.
 */
package com.aldano.sf.ui.main.mainscreen.more.setting;

import android.content.Context;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface SettingView extends TiView {

    @CallOnMainThread
    void setFacebookLinkVisibility(boolean isVisible);

    Observable<Void> onLanguageClicked();

    @CallOnMainThread
    void goToLanguage();

    Observable<Void> onNotificationClicked();

    @CallOnMainThread
    void goToNotification();

    Observable<Void> onFacebookLoginClicked();

    @CallOnMainThread
    void loginFacebook();

    @CallOnMainThread
    void linkFacebookError(Throwable throwable);

    Observable<Void> onSwitchBigPosterClicked();

    /**
     * Called synchronously inside the click chain, so it reads the switch on the thread that
     * delivers the click.
     */
    boolean isSwitchBigPosterChecked();

    void setBigPoster(Boolean checked);

    Observable<Void> onManageCardClicked();

    void manageCard();

    /**
     * Emits Facebook access token strings after a successful SDK login.
     */
    Observable<String> onSignInWithFacebookToken();

    Context getContext();
}
