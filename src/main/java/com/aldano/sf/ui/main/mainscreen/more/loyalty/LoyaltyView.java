/*
 * Contract between the loyalty presenter and its fragment: click streams, navigation, card
 * display, a visibility check, and a context for auth lookups.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty;

import android.content.Context;

import com.aldano.sf.model.SfMovieClub;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface LoyaltyView extends TiView {

    Observable<Void> onQrCodeClicked();

    Observable<Void> onTopUpClicked();

    void goToQrCode();

    void goToTopUp();

    /**
     * Presenter callbacks can arrive off the main thread; the annotation moves this call onto it.
     */
    @CallOnMainThread
    void setSfMovieClub(SfMovieClub sfMovieClub);

    boolean isShown();

    Context getContext();
}
