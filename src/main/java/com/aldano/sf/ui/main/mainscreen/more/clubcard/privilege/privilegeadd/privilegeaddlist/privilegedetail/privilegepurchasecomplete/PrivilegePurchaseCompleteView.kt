/*
 * Contract between the purchase-complete screen and its presenter. The presenter reads the
 * location flag, context, order number and language on attach. It calls the three annotated
 * methods from io threads, and ThirtyInch runs those calls on the main thread.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchasecomplete

import android.content.Context
import com.aldano.sf.model.PopupTask
import com.aldano.sf.ui.dialog.GameGreetingListener
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

interface PrivilegePurchaseCompleteView : TiView, GameGreetingListener {
    val isChooseLocation: Boolean
    val context: Context
    val orderNumber: String?
    val language: String

    @CallOnMainThread
    fun setLoadingVisibility(isVisible: Boolean)

    @CallOnMainThread
    fun showChooseCinemaButton(cardNumber: String)

    @CallOnMainThread
    fun showPopupTasks(tasks: List<PopupTask>)
}
