/*
 * Presenter for the ticket tile screen; it holds only an Rx subscription handler created with it.
 */
package com.aldano.sf.ui.tickettile;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

public class TicketTilePresenter extends TiPresenter<TicketTileView> {

    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
}
