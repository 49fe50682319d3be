/*
 * Contract between the payment screen and its presenter. It supplies the request fields and user
 * details, holds orderNo across reattaches, and receives the presenter's calls to show the web
 * page, errors and the completion result.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentjfin

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.PrivilegeDetailItemModel
import com.aldano.sf.model.TaskOtherPaymentAction
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

interface OtherPaymentJfinView : TiView, SFBaseInterface {
    val context: Context
    val packId: String?
    val packName: String?
    val packType: String?
    val fid: String?
    val amount: Long
    val language: String
    val email: String
    val phone: String
    val message: String?
    val items: List<PrivilegeDetailItemModel>?
    val action: TaskOtherPaymentAction
    /**
     * Written by the presenter after a successful request, and read first on attach to resume
     * watching.
     */
    var orderNo: String?

    @CallOnMainThread
    fun showPermissionDenied()

    @CallOnMainThread
    fun setWebViewUrl(url: String): Unit

    fun goToComplete(orderNo: String?, balance: Int?): Unit

    fun finish()
}
