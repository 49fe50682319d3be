/*
 * The contract the transaction history presenter needs from its screen: a context, top-up clicks,
 * and callbacks for the club record and top-up.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.transactionhistory

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.SfMovieClub
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import rx.Observable

interface TransactionHistoryActivityView : TiView, SFBaseInterface {

    fun getContext(): Context

    /**
     * Called after observeOn(io), so the annotation moves it onto the main thread.
     */
    @CallOnMainThread
    fun setSfMovieClub(sfMovieClub: SfMovieClub)

    fun onTopUpClicked(): Observable<Void>

    @CallOnMainThread
    fun goToTopUp()

}
