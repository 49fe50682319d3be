/*
 * The contract for a screen that lists cinema items for a movie. It has streams for the reference
 * string, search text, favourite and header clicks, the end of the list animation and location. It
 * also has calls to set the list, refresh items, show or hide the header, show suggestions and
 * report that there are no showtimes.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebymovie.showtimebymoviedate;

import android.content.Context;
import android.location.Location;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.BaseCinemaListItem;
import com.aldano.sf.model.CinemaHeader;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.ShowtimeMovieApi;
import com.aldano.sf.model.StringLanguage;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface ShowtimeByMovieDateView extends TiView, SFBaseInterface {
    Observable<String> onReferenceChanged();

    Observable<CharSequence> onFindTextChange();

    @CallOnMainThread
    void setHeaderBinding(ShowtimeMovieApi showtimeMovie);

    @CallOnMainThread
    void setNewCinemaItemList(List<BaseCinemaListItem> list);

    @CallOnMainThread
    void notifyAllItemChanged();

    @CallOnMainThread
    void hideHeader();

    /**
     * Only the fact that this emits matters, since its items carry no value.
     */
    Observable<Void> onRecyclerViewAnimateEnd();

    @CallOnMainThread
    void showHeader();

    @CallOnMainThread
    void notifyNoShowtime();

    void setupAdapter();

    Observable<CinemaItem> onCinemaFavoriteClicked();

    int getCurrentLanguage();

    Observable<CinemaHeader> onHeaderClicked();

    @CallOnMainThread
    void setSuggestList(List<String> prediction);

    String getReferece();

    Observable<Location> onLocationReady();

    Observable<Void> reSubscribeGetLocation();

    Context getContext();

    void setMovieDetail(StringLanguage movieTitle, String movieKey);

    String getEventId();

    void setSettings(SettingsApi settings);

    boolean isHeaderCollapsed(CinemaHeader header);
}
