/*
 * Declares what the coupon presenter can push to its screen; setData is marshalled to the main
 * thread because the presenter's stream runs on the io scheduler.
 */
package com.aldano.sf.ui.main.mainscreen.more.coupon

import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.PrivilegeRecogModel

import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

interface CouponView : TiView, SFBaseInterface {
    @CallOnMainThread
    fun setData(newCoupons: List<PrivilegeRecogModel>, newItems: List<PrivilegeRecogModel>, newPartners: List<PrivilegeRecogModel>)
}
