/*
 * Declares what the presenter needs from the screen: a context and a list mode for choosing a
 * pipeline, plus setData and showPermissionDenied, which thirtyinch dispatches to the main thread.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.SeatPromotion
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged

interface PrivilegeAddListView : TiView, SFBaseInterface {

    fun getContext(): Context?

    fun getPrivilegeAddListMode(): PrivilegeAddListMode

    /**
     * DistinctUntilChanged skips a call whose list equals the previous one.
     */
    @CallOnMainThread
    @DistinctUntilChanged
    fun setData(list: List<SeatPromotion>?)

    @CallOnMainThread
    fun showPermissionDenied()

}
