/*
 * Callbacks for the SMS step inside a larger screen. The host emits string pairs through
 * onVerifySms, and the main-thread methods clear the code, resend, warn about login or return to
 * the step before SMS.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinksms;

import androidx.core.util.Pair;

import com.aldano.sf.interfaces.SFBaseInterface;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface ClubCardSmsActivityView extends SFBaseInterface, TiView {
    @CallOnMainThread
    void clearOtp();

    @CallOnMainThread
    void resendSms();

    Observable<Pair<String, String>> onVerifySms();

    void verifySms(String otp, String otpToken);

    @CallOnMainThread
    void showMessageNotLogin();

    @CallOnMainThread
    void showBeforeSmsStep();
}
