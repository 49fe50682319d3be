/*
 * Screen contract the reward presenter calls from io threads. ThirtyInch moves the list and
 * permission-denied calls onto the main thread.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.reward

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.RewardModel
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

interface RewardView : TiView, SFBaseInterface {
    fun getContext(): Context

    @CallOnMainThread
    fun setNewList(list: List<List<RewardModel>>)

    @CallOnMainThread
    fun showPermissionDenied()
}
