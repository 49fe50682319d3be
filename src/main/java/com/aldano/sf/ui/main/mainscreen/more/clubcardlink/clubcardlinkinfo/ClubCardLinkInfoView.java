/*
 * Contract between the card-link form presenter and its fragment: event streams the presenter
 * subscribes to, plus commands it sends back. Methods marked @CallOnMainThread are run on the main
 * thread by ThirtyInch, so the presenter may call them from any thread. Dialog and progress
 * methods also come from SFBaseInterface.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinkinfo;

import com.aldano.sf.interfaces.SFBaseInterface;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface ClubCardLinkInfoView extends TiView, SFBaseInterface {

    Observable<CharSequence> onIdCardChanged();

    Observable<CharSequence> onCardNumberChanged();

    Observable<CharSequence> onPinChanged();

    Observable<Boolean> onAcceptCheckChanged();

    @CallOnMainThread void setSubmitButtonEnable(boolean isEnable);

    Observable<Void> onPinInfoClicked();

    @CallOnMainThread void showPinInfo();

    Observable<Void> onSubmitClicked();

    String getIdCard();

    String getCardNumber();

    String getPin();

    @CallOnMainThread void showTerms();

    @CallOnMainThread void submit();

    @Override
    @CallOnMainThread void setProgressVisibility(boolean isVisible);

    @CallOnMainThread void focusPin();

    @CallOnMainThread void focusAgree();

    /**
     * Emits on taps of the terms phrase inside the acceptance label, not on a separate widget.
     */
    Observable<Void> onTermsClicked();
}
