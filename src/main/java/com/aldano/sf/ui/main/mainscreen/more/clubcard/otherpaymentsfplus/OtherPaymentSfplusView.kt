/*
 * Declares what the payment presenter needs from its screen: two tap streams, the callbacks for
 * card enabling, PIN clearing, permission and completion, and the order details read each time a
 * request is built. Methods marked CallOnMainThread are posted to the main thread by ThirtyInch,
 * even when the presenter calls them from the io scheduler.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentsfplus

import android.content.Context
import androidx.core.util.Pair
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.PrivilegeDetailItemModel
import com.aldano.sf.model.TaskOtherPaymentAction
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinActivityView
import com.aldano.sf.ui.mainflow.payment.cashcardpayment.othercashcardpayment.OtherCashCardPaymentActivityView
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged
import rx.Observable

interface OtherPaymentSfplusView : TiView, SFBaseInterface, PinActivityView, OtherCashCardPaymentActivityView {

    fun onCashCardPay(): Observable<Void>

    /**
     * first is the card number and second is the PIN, as the presenter copies them into the card.
     */
    fun onAnotherCashCardPay(): Observable<Pair<String, String>>

    @CallOnMainThread
    fun clearPin()

    fun finish()

    @CallOnMainThread
    @DistinctUntilChanged
    fun setClubCardEnable(isEnable: Boolean)

    @CallOnMainThread
    fun showPermissionDenied()

    fun goToComplete(orderNo: String?)

    val action: TaskOtherPaymentAction

    val amount: Long

    val fid: String?

    val message: String?

    val language: String

    val packId: String?

    val packName: String?

    val packType: String?

    val items: List<PrivilegeDetailItemModel>?

    val email: String

    val phone: String

    val context: Context
}
