/*
 * Presenter for the friend screen, bound to FriendView through ThirtyInch, holding a
 * lifecycle-aware Rx subscription handler.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.friend

import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler

class FriendPresenter : TiPresenter<FriendView>() {
    private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)
}
