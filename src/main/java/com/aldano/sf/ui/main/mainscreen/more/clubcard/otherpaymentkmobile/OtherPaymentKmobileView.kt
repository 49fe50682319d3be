/*
 * Defines the contract between the presenter and the screen: the getters supply the request fields
 * read when the request is built, and the other methods show results. Methods marked
 * @CallOnMainThread are delivered on the main thread, even though the presenter calls them from io
 * threads.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentkmobile

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.PrivilegeDetailItemModel
import com.aldano.sf.model.TaskOtherPaymentAction
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

interface OtherPaymentKmobileView : TiView, SFBaseInterface {
    fun finish()

    fun getLanguage(): String

    fun getAction(): TaskOtherPaymentAction

    fun getAmount(): Long

    fun getPackId(): String?

    fun getPackName(): String?

    fun getPackType(): String?

    fun getFid(): String?

    fun getMessage(): String?

    fun getItems(): List<PrivilegeDetailItemModel>?

    fun getEmail(): String?

    fun getPhone(): String?

    fun getContext(): Context

    @CallOnMainThread
    fun setWebViewContent(webContent: String?)

    /**
     * Receives the order number and the balance read from the completion node.
     */
    fun goToComplete(orderNo: String?, balance: Int?)

    @CallOnMainThread
    fun showPermissionDenied()
}
