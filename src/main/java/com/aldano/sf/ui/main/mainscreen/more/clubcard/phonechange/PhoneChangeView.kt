/*
 * Defines the contract between the phone-change presenter and its screen and merges the PIN,
 * input, SMS and base view interfaces. The observables carry user requests to the presenter. The
 * @CallOnMainThread methods are commands from the presenter that ThirtyInch delivers on the main
 * thread.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.phonechange

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.ui.main.mainscreen.more.clubcard.phonechange.phonechangeinput.PhoneChangeInputFragment
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinksms.ClubCardSmsActivityView
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinActivityView
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import rx.Observable

interface PhoneChangeView : TiView, PinActivityView, SFBaseInterface,
    PhoneChangeInputFragment.OnPhoneChangeInputListener, ClubCardSmsActivityView {

    fun getContext(): Context
    fun getLanguage(): String
    /**
     * Emits the new phone number each time an SMS code should be sent to it.
     */
    fun onRequestSMS(): Observable<String>
    /**
     * Signals that the old number should be fetched; the values are always null.
     */
    fun onRequestOldPhoneNumber(): Observable<Void>

    @CallOnMainThread
    fun setOldPhoneNumber(oldPhoneNumber: String)

    @CallOnMainThread
    fun showSmsScreen(
        phoneNumber: String,
        timeRemaining: Int,
        otpToken: String,
        otpReference: String
    )

    @CallOnMainThread
    fun complete()

    @CallOnMainThread
    fun showNoOldPhoneNumber()

    @CallOnMainThread
    fun finish()

    @CallOnMainThread
    fun showPermissionDenied()
}
