/*
 * Contract the presenter drives: two click streams it listens to, the two navigation calls it
 * answers with, and a banner setter.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardchoose;

import net.grandcentrix.thirtyinch.TiView;

import rx.Observable;

public interface ClubCardChooseView extends TiView {

    public Observable<Void> onLinkCardClicked();

    public Observable<Void> onPurchaseCardClicked();

    public void goToLinkCard();

    public void goToPurchaseCard();

    public void setBannerImageUrl(String url);
}
