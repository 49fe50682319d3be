/*
 * Contract between the SMS code screen and its presenter. The view emits countdown lengths, resend
 * clicks, code edits and confirm clicks, and the presenter answers with progress, countdown text,
 * the elapsed fraction, the confirm-button state and timeout calls.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinksms;

import com.aldano.sf.interfaces.SFBaseInterface;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface ClubCardLinkSmsView extends SFBaseInterface, TiView {
    /**
     * Each emitted value is a length in seconds and restarts the countdown.
     */
    Observable<Integer> startCountDownObservable();

    @Override
    @CallOnMainThread
    void setProgressVisibility(boolean isVisible);

    void updateCountDownText(String text);

    @CallOnMainThread
    void setConfirmButtonEnable(boolean b);

    void setTimeElapsed(float count);

    @CallOnMainThread
    void clearOtp();

    @CallOnMainThread
    void showMessageNotLogin();

    Observable<Void> resendOtpObservable();

    void resend();

    Observable<CharSequence> onOtpChanged();

    Observable<Void> onConfirmClicked();

    void verifySms();

    String getOtp();

    String getOtpToken();

    void showTimeOut();
}
