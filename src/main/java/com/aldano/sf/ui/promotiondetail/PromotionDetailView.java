/*
 * Methods the promotion detail presenter calls on its screen: read the movie key, show or hide the
 * showtime bar, listen for its clicks and open showtimes; progress and dialog methods come from
 * SFBaseInterface.
 */
package com.aldano.sf.ui.promotiondetail;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.NowShowingItem;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface PromotionDetailView extends TiView, SFBaseInterface {

    /**
     * ThirtyInch runs these on the main thread, since both change views or start an activity.
     */
    @CallOnMainThread
    void setShowShowtime(NowShowingItem nowShowingItem);

    Observable<Void> onShowtimeClicked();

    @CallOnMainThread
    void goToShowtime();

    String getMovieKey();
}
