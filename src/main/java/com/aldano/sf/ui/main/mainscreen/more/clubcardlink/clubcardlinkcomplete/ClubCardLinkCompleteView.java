/*
 * Contract between the completion presenter and its fragment: a click stream in, a completion call
 * out.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinkcomplete;

import net.grandcentrix.thirtyinch.TiView;

import rx.Observable;

public interface ClubCardLinkCompleteView extends TiView {

    Observable<Void> onCompleteClicked();

    void complete();
}
