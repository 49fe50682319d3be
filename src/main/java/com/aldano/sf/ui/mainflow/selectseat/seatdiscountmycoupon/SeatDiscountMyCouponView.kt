/*
 * Contract the presenter uses to drive the coupon screen: the session inputs and the earlier
 * selection, a stream of Continue clicks carrying the current list, and calls that deliver the
 * result or report a permission error.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountmycoupon

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.SeatAreaModel
import com.aldano.sf.model.SeatDiscountItemModel
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import rx.Observable

interface SeatDiscountMyCouponView: TiView, SFBaseInterface {

    val context: Context
    val sessionKey: String?
    var promoListSessionId: String?
    val oldList: List<SeatDiscountItemModel>?
    fun onContinueClicked(): Observable<List<SeatDiscountItemModel>>
    fun setResultPromotion(
        promoListSessionId: String?,
        areas: List<SeatAreaModel>?,
        seatDiscountItemModel: List<SeatDiscountItemModel>?
    )

    /**
     * The ThirtyInch annotation posts this call to the main thread, so the presenter may invoke it
     * from any thread.
     */
    @CallOnMainThread
    fun showPermissionDenied()
}
