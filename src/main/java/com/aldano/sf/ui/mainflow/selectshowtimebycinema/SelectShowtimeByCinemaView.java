/*
 * Contract the presenter drives: streams it subscribes to for date, cinema key and click input,
 * getters it reads while building database paths, and callbacks it invokes to add tabs, set the
 * adapter and show panels. Methods marked CallOnMainThread are sent to the main thread because the
 * presenter calls them from io threads.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebycinema;

import android.content.Context;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.model.OnlineEventData;
import com.aldano.sf.ui.dialog.PopupTaskListener;

import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface SelectShowtimeByCinemaView  extends TiView, SFBaseInterface, PopupTaskListener {

    void setToday(Date newToday);

    /**
     * Strings are parsed with the year-month-date format, and a null item means no override date.
     */
    Observable<String> onTodayChanged();

    Observable<String> onCinemaKeyChanged();

    String getCinemaKey();

    String getCinemaGroupKey();

    boolean isBySystem();

    Observable<Void> onMaskClicked();

    Observable<Void> onCinemaLabelClicked();

    Context getContext();

    String getLanguage();

    String getMovieKey();

    @CallOnMainThread
    void setCinemaItem(CinemaItem cinemaItem);

    @CallOnMainThread
    void addTab(Date date, int position);

    @CallOnMainThread
    void setupAdapter(List<String> cinemaUrlList, List<Date> dateList);

    @CallOnMainThread
    void toggleInfoView();

    @CallOnMainThread
    void goToMap();

    Observable<Void> onMapClicked();

    @CallOnMainThread
    void showOnlineEvent(OnlineEventData onlineEventData);
}
