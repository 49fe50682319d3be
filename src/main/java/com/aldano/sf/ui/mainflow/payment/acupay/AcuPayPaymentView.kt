/*
 * Defines the contract between AcuPayPaymentPresenter and the payment screen. The presenter reads
 * session, contact and deep-link state through the getters, drives the WebView, progress overlay
 * and countdown, and picks a navigation exit. It listens for cancellation through onCancelOrder.
 */
package com.aldano.sf.ui.mainflow.payment.acupay

import com.aldano.sf.interfaces.ContextPermissionInterface
import com.aldano.sf.model.CancelEventType
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.UserTicketModel

import net.grandcentrix.thirtyinch.TiView

import rx.Observable

interface AcuPayPaymentView : TiView, ContextPermissionInterface {

    fun getEmail(): String
    fun getPhone(): String
    fun getLanguage(): String
    fun getSessionKey(): String
    fun getBranchName(): String
    fun getUserSessionId(): String
    fun isDeepLinkReturn(): Boolean

    /**
     * Null until setOrderNo is called or a saved value is restored.
     */
    fun getOrderNo(): String?
    fun setOrderNo(orderNo: String)

    fun showMessageDialog(message: String)

    fun showMessageDialog(message: String, onClickListener: (() -> Unit)?)

    fun showMessageDialog(message: StringLanguage, onClickListener: (() -> Unit)?)

    fun openPayUrl(url: String)

    fun setWebViewUrl(url: String)

    fun isPurchaseCard(): Boolean

    fun isConvert(): Boolean

    fun setProgressVisibility(visible: Boolean)

    fun goBackToSelectPayment()

    fun goBackToSelectSeat()

    fun goBackToTicketList()

    fun goBackToPurchaseCardInfo()

    fun getPaymentAmount(): Int

    fun getTimeout(): Int

    fun updateCountDownText(text: String)

    fun setTimeElapsed(percent: Float)

    fun timeOut()

    fun showPermissionDenied()

    /**
     * Emits TIME_OUT when the countdown expires, and only to subscribers present at that moment.
     */
    fun onCancelOrder(): Observable<CancelEventType>

    fun goToTicketDetail(ticketModel: UserTicketModel)
}
