/*
 * Lists what the purchase presenter reads from its screen and what it calls back. The presenter
 * reads the pack fields, the items, the language, the action and the stream of confirm clicks. It
 * calls goToComplete and showPermissionDenied. The progress and message methods it also calls come
 * from the inherited interfaces.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchase

import android.content.Context

import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.PrivilegeDetailItemModel
import com.aldano.sf.model.TaskOtherPaymentAction
import com.aldano.sf.ui.friendlist.FriendListFragment
import com.aldano.sf.ui.mainflow.selectpayment.EmailMobileNumber
import com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.CreditCardSelectParentView
import com.aldano.sf.ui.payment.PaymentFragment

import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

import rx.Observable

interface PrivilegePurchaseView : TiView,
        PaymentFragment.OnFragmentInteractionListener,
        FriendListFragment.OnFriendListFragmentInteractionListener,
        CreditCardSelectParentView,
        SFBaseInterface {

    /**
     * The presenter reads these, along with items, only when action is BUY.
     */
    val fid: String?
    val packId: String?
    val packName: String?
    val packType: String?
    val message: String?
    val items: List<PrivilegeDetailItemModel>?

    val context: Context

    /**
     * Sent as the request's lang.
     */
    val language: String?

    val action: TaskOtherPaymentAction

    // user action
    fun onConfirmClicked(): Observable<EmailMobileNumber>

    /**
     * The presenter calls this only with a non-null order number taken from a successful response.
     */
    fun goToComplete(orderNo: String?)

    /**
     * The presenter calls this from an io thread, and this annotation moves the call onto the main
     * thread.
     */
    @CallOnMainThread
    fun showPermissionDenied()
}
