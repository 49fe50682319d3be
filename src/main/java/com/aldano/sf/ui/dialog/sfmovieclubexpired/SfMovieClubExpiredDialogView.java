/*
 * Contract the expired dialog offers its presenter: a close stream carrying the checkbox state, a
 * main-thread dismiss, and a Context for uid lookups.
 */
package com.aldano.sf.ui.dialog.sfmovieclubexpired;

import android.content.Context;

import com.aldano.sf.interfaces.SFBaseInterface;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface SfMovieClubExpiredDialogView extends TiView, SFBaseInterface {
    @CallOnMainThread void dismiss();
    Observable<Boolean> onCloseClicked();
    Context getContext();
}
