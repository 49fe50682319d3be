/*
 * Declares what the credit-card payment presenter reads from its screen and calls on it. The
 * properties are the inputs used to build the payment request, and the functions show the payment
 * page, the completion result and errors.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentcreditcard

import android.content.Context

import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.PrivilegeDetailItemModel
import com.aldano.sf.model.TaskOtherPaymentAction

import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

interface OtherPaymentCreditCardView: TiView, SFBaseInterface {

    fun finish()
    val context: Context
    val packId: String?
    val packName: String?
    val packType: String?
    val fid: String?
    val message: String?
    val items: List<PrivilegeDetailItemModel>?
    val language: String
    val amount: Long
    val token: String?
    val action: TaskOtherPaymentAction
    val isSaveCard: Boolean
    val customerId: String?
    val cardId: String?
    val email: String
    val phone: String


    /**
     * The annotation makes ThirtyInch run this on the main thread, because the presenter calls it
     * from an Rx subscriber.
     */
    @CallOnMainThread
    fun setWebViewUrl(url: String)

    fun goToComplete(orderNo: String?, balance: Int?)

    @CallOnMainThread
    fun showPermissionDenied()
}
