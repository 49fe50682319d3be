/*
 * Declares what ConsentPresenter may call on the consent screen: main-thread setters for switch
 * values, row visibility and the permission-denied dialog, readers of both switch states, and the
 * click and reload streams.
 */
package com.aldano.sf.ui.main.mainscreen.more.consent

import android.content.Context

import com.aldano.sf.interfaces.SFBaseInterface

import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

import rx.Observable

interface ConsentView : TiView, SFBaseInterface {
    val context : Context
    @CallOnMainThread
    fun setValue(sfConsent: Boolean, partnerConsent: Boolean, otherConsent: Boolean)
    @CallOnMainThread
    fun hasSFPlus(hasSfPlus: Boolean)
    fun isConsent1Checked() : Boolean
    fun onConsent1Clicked() : Observable<Void>
    fun isConsent2Checked() : Boolean
    fun onConsent2Clicked() : Observable<Void>

    /**
     * Each call feeds the stream that onReloadClicked returns.
     */
    fun reloadData()
    fun onReloadClicked() : Observable<Void>
    @CallOnMainThread
    fun showPermissionDenied()
    fun finish()
}
