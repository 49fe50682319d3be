/*
 * Defines what the presenter reads and drives. It reads the context and the reward status and type
 * to choose a stream. It pushes the bitmap, the cinema button and close calls on the main thread,
 * and it receives close clicks as an observable.
 */
package com.aldano.sf.ui.dialog.rewardredeem

import android.content.Context
import android.graphics.Bitmap
import com.aldano.sf.model.RewardStatus
import com.aldano.sf.model.RewardType
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import rx.Observable

interface RewardRedeemView : TiView {
    fun getContext(): Context?

    val status: RewardStatus

    val type: RewardType

    @CallOnMainThread
    fun setQrCodeBitmap(qrCode: Bitmap)

    @CallOnMainThread
    fun setLoadingVisibility(isVisible: Boolean)

    @CallOnMainThread
    fun showChooseCinemaButton(cardNumber: String)

    @CallOnMainThread
    fun close()

    fun onClose(): Observable<Void>
}
