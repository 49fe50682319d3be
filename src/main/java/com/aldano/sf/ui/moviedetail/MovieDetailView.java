/*
 * The contract for the movie detail screen. The movie key stream and the fromShowtime flag decide
 * what the presenter loads. Click streams trigger navigation, sharing and the poster dialog, and
 * the data setters are marked @CallOnMainThread.
 */
package com.aldano.sf.ui.moviedetail;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.MovieDetailApi;
import com.aldano.sf.model.NowShowingItem;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface MovieDetailView extends TiView, SFBaseInterface {
    Observable<String> onMovieKeyChange();

    /**
     * When this is true, the presenter skips the now_showing lookup.
     */
    boolean fromShowtime();

    @CallOnMainThread
    void setData(MovieDetailApi movieDetailApi);

    @CallOnMainThread
    void setShowShowtime(NowShowingItem showtime);

    Observable<Void> onShowtimeClicked();

    Observable<Void> onHeaderClicked();

    Observable<Void> onFabShareClicked();

    Observable<Void> onPosterClicked();

    void showPosterDialog();

    @CallOnMainThread
    void shareUrl();

    @CallOnMainThread
    void goToVideoView();

    @CallOnMainThread
    void goToShowtime();
}
