/*
 * Defines what the presenter drives and reads. The annotated setters are delivered on the main
 * thread. The presenter reads the context, earlier list, session key and click streams when a view
 * attaches.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountmycoupon.mycouponlist

import android.content.Context
import com.aldano.sf.model.PrivilegeRecogModel
import com.aldano.sf.model.SeatDiscountItemModel
import com.aldano.sf.model.StringLanguage
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import rx.Observable

interface MyCouponListView : TiView {
    @CallOnMainThread
    fun setProgressVisibility(isVisible: Boolean)

    @CallOnMainThread
    fun showError(message: StringLanguage)

    @CallOnMainThread
    fun showPermissionDenied()

    @CallOnMainThread
    fun setNewList(list: List<SeatDiscountItemModel>)

    @CallOnMainThread
    fun setNoMyCouponVisibility(isShow: Boolean)

    fun getContext(): Context?

    val oldList: List<SeatDiscountItemModel>?

    val sessionKey: String

    /**
     * Each emission carries the clicked coupon. The presenter matches it by id against its current
     * list and raises or lowers that coupon's selected count by one.
     */
    fun onPlusClicked(): Observable<PrivilegeRecogModel>
    fun onMinusClicked(): Observable<PrivilegeRecogModel>
}
