/*
 * Declares what the presenter can call on the inbox screen: list updates and finish, both forced
 * onto the main thread, plus the context and the back-press signal stream.
 */
package com.aldano.sf.ui.main.mainscreen.more.inbox

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.InboxModel
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import rx.Observable

interface InboxView : TiView, SFBaseInterface {
    @CallOnMainThread
    fun setNewList(list: List<InboxModel>)

    fun getContext(): Context

    fun updateLastSeenObservable(): Observable<Void>

    @CallOnMainThread
    fun finish()
}
