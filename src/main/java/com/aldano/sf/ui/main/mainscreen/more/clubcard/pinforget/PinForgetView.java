/*
 * Defines what the forgotten-PIN presenter needs from its screen. The screen supplies the
 * language, a new-PIN event and an SMS-request event, and receives result callbacks marked to run
 * on the main thread, because the presenter calls them from IO threads. Other members it uses,
 * such as the code-verify event, come from the extended interfaces.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.pinforget;

import androidx.core.util.Pair;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinksms.ClubCardSmsActivityView;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinActivityView;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface PinForgetView extends TiView, PinActivityView, SFBaseInterface, ClubCardSmsActivityView {
    String getLanguage();

    /**
     * The first item is the new PIN and the second its confirmation, the order the reset request
     * takes them in.
     */
    Observable<Pair<String, String>> onNewPinSet();

    Observable<Void> onRequestSms();

    @CallOnMainThread
    void changePinFailed(StringLanguage reason);

    @CallOnMainThread
    void changePinSuccess();

    @CallOnMainThread
    void showErrorAndExit(StringLanguage error);

    @CallOnMainThread
    void showSmsFragment(String telNo, int expiry_sec, String otp_token, String ref);

    @CallOnMainThread
    void showPinFragment();

    @CallOnMainThread
    void showPermissionDenied();
}
