/*
 * Defines what the presenter drives. Order-number and session-id streams feed its Firebase
 * watchers, and the other calls pass the token, show dialogs, and close the screen with a result.
 */
package com.aldano.sf.ui.ticketswap

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import rx.Observable

interface TicketSwapView : TiView, SFBaseInterface {

    val context: Context

    fun onNewOrderNo(): Observable<String?>

    fun onNewUserSessionId(): Observable<String?>

    val userSessionId: String?

    fun finish()

    @CallOnMainThread
    fun setToken(token: String)

    @CallOnMainThread
    fun showPermissionDenied()

    fun setResultOk()

    fun setResultError()
}
