/*
 * Dialog contract: the presenter sends it the card info, reads its close clicks and asks it to
 * close.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo.clubcarddetail;

import com.aldano.sf.model.StringLanguage;

import net.grandcentrix.thirtyinch.TiView;

import rx.Observable;

public interface ClubCardDetailDialogView extends TiView {
    void setClubCardInfo(StringLanguage clubCardInfo);

    void close();

    Observable<Void> onCloseClicked();
}
