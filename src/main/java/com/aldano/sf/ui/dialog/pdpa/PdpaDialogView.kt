/*
 * The contract the dialog implements for PdpaDialogPresenter: it emits save events as (page id,
 * accepted) pairs, supplies a Context for the uid lookup, and receives results on the main thread.
 */
package com.aldano.sf.ui.dialog.pdpa

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import rx.Observable

interface PdpaDialogView: TiView, SFBaseInterface {
    @CallOnMainThread
    fun onSaved()

    fun onSaveObservable(): Observable<Pair<String, Boolean>>

    fun getContext(): Context?

    @CallOnMainThread
    fun showPermissionDenied()
}
