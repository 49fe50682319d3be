/*
 * Sets the contract between the confirm dialog and its presenter: getters and onConfirmClicked
 * feed the request, and the annotated methods report results.
 */
package com.aldano.sf.ui.dialog.friendgiftconfirm

import android.content.Context
import com.aldano.sf.model.StringLanguage
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import rx.Observable

interface FriendGiftConfirmView : TiView {
    fun getContext(): Context?
    fun getFid(): String
    fun getRecogId(): Int
    fun onConfirmClicked(): Observable<Void>

    /**
     * Thirtyinch runs these on the main thread, because the presenter calls them from io threads.
     */
    @CallOnMainThread
    fun setProgressVisibility(isVisible: Boolean)

    @CallOnMainThread
    fun showError(message: StringLanguage)

    @CallOnMainThread
    fun dismiss()

    @CallOnMainThread
    fun done()

    @CallOnMainThread
    fun showPermissionDenied()
}
