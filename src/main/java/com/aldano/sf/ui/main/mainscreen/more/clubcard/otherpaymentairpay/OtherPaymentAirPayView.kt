/*
 * Declares what the AirPay payment presenter reads from its screen and drives on it: request
 * fields, a writable order number for resuming, and dialog and navigation callbacks.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentairpay

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.PrivilegeDetailItemModel
import com.aldano.sf.model.TaskOtherPaymentAction
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

interface OtherPaymentAirPayView : TiView, SFBaseInterface {

    val context: Context
    /**
     * Written by the presenter once a response carries an order number.
     */
    var orderNo: String?
    val amount: Long
    val language: String
    val action: TaskOtherPaymentAction
    val email: String
    val phone: String
    val packId: String?
    val packName: String?
    val packType: String?
    val fid: String?
    val message: String?
    val items: List<PrivilegeDetailItemModel>?

    fun finish()
    fun goToComplete(orderNo: String?, balance: Int?)

    /**
     * Marked for the main thread because the presenter calls it from an io scheduler.
     */
    @CallOnMainThread
    fun setWebViewUrl(url: String)

    @CallOnMainThread
    fun showPermissionDenied()
}
