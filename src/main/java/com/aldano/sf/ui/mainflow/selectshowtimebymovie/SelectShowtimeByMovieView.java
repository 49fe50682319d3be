/*
 * The contract that the showtime-by-movie presenter drives: streams for the picked date and the
 * movie key, a movie key read once for the online event, and tab, adapter and event calls marked
 * @CallOnMainThread that the presenter calls from streams observed on the io scheduler.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebymovie;

import android.content.Context;

import com.aldano.sf.model.OnlineEventData;
import com.aldano.sf.model.ShowtimeMovieApi;
import com.aldano.sf.ui.dialog.PopupTaskListener;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface SelectShowtimeByMovieView extends TiView, PopupTaskListener {
    Observable<String> onTodayChanged();

    Observable<String> onMovieKeyChanged();

    String getMovieKey();

    String getLanguage();

    Context getContext();

    void setHeaderBinding(ShowtimeMovieApi showtimeMovie);

    @CallOnMainThread
    void addTab(Date date, int position);

    /**
     * The two lists are parallel: the same length, with one index per day.
     */
    @CallOnMainThread
    void setupAdapter(List<String> movieRefArray, List<Date> dateArray);

    @CallOnMainThread
    void setToday(String today);

    @CallOnMainThread
    void hideHeader();

    @CallOnMainThread
    void showHeader();

    @CallOnMainThread
    void showOnlineEvent(OnlineEventData data);
}
