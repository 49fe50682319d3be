/*
 * Contract between the friend-add activity and its presenter: text and click Observables go in,
 * while UI updates and finish come back, with setFieldValid and showPermissionDenied marked
 * @CallOnMainThread.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.friend.friendadd

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import rx.Observable

interface FriendAddView : TiView, SFBaseInterface {
    val context: Context

    fun fieldObservable(): Observable<CharSequence>

    @CallOnMainThread
    fun setFieldValid(isValid: Boolean)

    fun onRequestClicked(): Observable<String>

    @CallOnMainThread
    fun showPermissionDenied()

    fun finish()
}
