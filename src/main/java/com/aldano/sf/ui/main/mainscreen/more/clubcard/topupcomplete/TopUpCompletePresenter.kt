/*
 * Presenter for the top-up completion screen. Attaching a view runs only the base attach behaviour
 * and starts no work.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.topupcomplete

import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler

class TopUpCompletePresenter : TiPresenter<TopUpCompleteView>() {

	private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

	override fun onAttachView(view: TopUpCompleteView) {
		super.onAttachView(view)
	}

}
