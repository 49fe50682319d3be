/*
 * Contract between the Today screen and TodayPresenter. View events reach the presenter as
 * Observables, and results go back through setters. ThirtyInch runs calls marked @CallOnMainThread
 * on the main thread.
 */
package com.aldano.sf.ui.main.mainscreen.today

import android.app.Activity

import com.aldano.sf.interfaces.ContextPermissionInterface
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TodayModel
import com.aldano.sf.model.UserTicketModel

import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

import rx.Observable

interface TodayView : TiView, SFBaseInterface, ContextPermissionInterface {

    fun getCurrentList(): List<TodayModel>?

    fun getActivity(): Activity?

    fun canAccessLocation(): Boolean

    fun onNewNearestTicket(): Observable<UserTicketModel>

    fun onQrCodeClicked(): Observable<Void>


    @CallOnMainThread
    fun setNewList(list: List<TodayModel>)

    @CallOnMainThread
    fun showClubCardExpired()

    @CallOnMainThread
    fun showGenreFavoriteActivity()

    fun goToQrCode()

    @CallOnMainThread
    fun isListEmpty(): Boolean

    @CallOnMainThread
    fun populated()

    /**
     * Feed loading runs from each emission here until the next onUnsubscribedData.
     */
    fun onSubscribedData(): Observable<Void>

    fun onCinemaSelected(): Observable<String>

    fun onUnsubscribedData(): Observable<Void>

    fun getFacebookAppId(): String

    fun getFacebookClientToken(): String

    fun getHappyBirthDayText(): StringLanguage

    /**
     * The ticket section starts from this value, which may be null, before onNewNearestTicket
     * emits.
     */
    fun getNearestTicket(): UserTicketModel?
}
