/*
 * Declares what the unlink screen's presenter may call: a Context, an Observable that emits on
 * unlink, and a permission-denied message and finish, which ThirtyInch runs on the main thread.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.unlink

import android.content.Context

import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinActivityView

import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

import rx.Observable

interface UnlinkView : PinActivityView, TiView, SFBaseInterface {
    val context : Context
    fun onUnlink() : Observable<Void>

    @CallOnMainThread
    fun showPermissionDenied()

    @CallOnMainThread
    fun finish()
}
