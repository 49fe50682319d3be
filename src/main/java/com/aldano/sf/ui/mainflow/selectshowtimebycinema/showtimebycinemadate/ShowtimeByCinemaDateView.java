/*
 * Contract the presenter drives: it reads the path stream and optional movie key and pushes the
 * list, the no-showtime notice, settings and redraw requests; it calls the @CallOnMainThread
 * methods from an io thread.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebycinema.showtimebycinemadate;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.BaseShowtimeByCinemaItem;
import com.aldano.sf.model.SettingsApi;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface ShowtimeByCinemaDateView extends TiView, SFBaseInterface {
    @CallOnMainThread
    void notifyNoShowtime();

    @CallOnMainThread
    void notifyAllItemChanged();

    Observable<String> onReferenceChanged();

    void setupAdapter();

    @CallOnMainThread
    void setNewShowtimeByCinemaList(List<BaseShowtimeByCinemaItem> showtimeList);

    String getMovieKey();

    void setSettings(SettingsApi settings);

}
