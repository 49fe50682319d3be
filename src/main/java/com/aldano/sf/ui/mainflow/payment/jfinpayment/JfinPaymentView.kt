/*
 * Defines the contract between the payment presenter and its screen: read-only values taken from
 * the launching intent, a writable order number, and commands for the countdown, navigation,
 * dialogs and the web page. Methods marked CallOnMainThread are delivered on the main thread by
 * ThirtyInch.
 */
package com.aldano.sf.ui.mainflow.payment.jfinpayment

import com.aldano.sf.interfaces.ContextPermissionInterface
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.CancelEventType
import com.aldano.sf.model.UserTicketModel

import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

import rx.Observable

interface JfinPaymentView : TiView, SFBaseInterface, ContextPermissionInterface {
    val surname: String?
    val name: String?
    val birthDay: String?
    val gender: String?
    val idCard: String?
    val email: String
    val occupation: Int
    val company: String?
    val phone: String
    val pin: String?
    val isPurchaseCard: Boolean
    val sessionKey: String
    val userSessionId: String
    val timeout: Int
    val isConvert: Boolean
    val language: String

    /**
     * This is the only property the presenter can assign as well as read.
     */
    var orderNo: String?

    @CallOnMainThread
    fun goToTicketDetail(ticketModel: UserTicketModel)
    @CallOnMainThread
    fun updateCountDownText(text: String)
    fun timeOut()
    fun setTimeElapsed(percent: Float)
    fun goBackToSelectPayment()
    fun goBackToSelectSeat()
    fun goBackToTicketList()
    fun goBackToPurchaseCardInfo()
    /**
     * This stream carries the cancel events the screen raises, such as TIME_OUT from timeOut.
     */
    fun onCancelOrder(): Observable<CancelEventType>
    @CallOnMainThread
    fun setWebViewUrl(url: String)
    @CallOnMainThread
    fun showPermissionDenied()
}
