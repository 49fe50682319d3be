/*
 * Contract through which the presenter hears skip clicks, closes the dialog and reads its data.
 */
package com.aldano.sf.ui.dialog.cover

import android.content.Context
import net.grandcentrix.thirtyinch.TiView
import rx.Observable

interface CoverDialogView : TiView {
    fun onSkipClicked(): Observable<Void>
    fun finish()
    fun getContext(): Context?
    fun getServiceGroupId(): Int
}
