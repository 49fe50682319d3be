/*
 * Defines the contract between AirPayPaymentPresenter and the payment activity. Through it the
 * presenter reads intent-derived order, session and buyer values, and it drives the countdown, web
 * page and navigation. Methods marked @CallOnMainThread are dispatched by ThirtyInch onto the main
 * thread. onCancelOrder carries cancel events from the view back to the presenter.
 */
package com.aldano.sf.ui.mainflow.payment.airpaypayment

import com.aldano.sf.interfaces.ContextPermissionInterface
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.CancelEventType
import com.aldano.sf.model.UserTicketModel

import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

import rx.Observable

interface AirPayPaymentView : TiView, SFBaseInterface, ContextPermissionInterface {

    fun getLanguage(): String

    val userSessionId: String

    val email: String

    val phone: String

    /**
     * The only mutable property, so the presenter can assign the order number; the activity keeps
     * it across saved state.
     */
    var orderNo: String?

    val timeout: Int

    val sessionKey: String

    val isPurchaseCard: Boolean

    val isConvert: Boolean

    val name: String?

    val surname: String?

    val idCard: String?

    val birthDay: String?

    val gender: String?

    val occupation: Int

    val company: String?

    val pin: String?

    @CallOnMainThread
    fun updateCountDownText(text: String)

    fun timeOut()

    fun setTimeElapsed(percent: Float)

    @CallOnMainThread
    fun goToTicketDetail(ticketModel: UserTicketModel)

    fun goBackToSelectPayment()

    fun goBackToSelectSeat()

    fun goBackToTicketList()

    fun goBackToPurchaseCardInfo()

    /**
     * Stream of cancel requests, such as TIME_OUT, that the presenter subscribes to.
     */
    fun onCancelOrder(): Observable<CancelEventType>

    @CallOnMainThread
    fun setWebViewUrl(url: String)

    @CallOnMainThread
    fun showPermissionDenied()

}
