/*
 * Contract the event movie presenter drives. The view supplies event keys through
 * onEventKeyChanged and receives today, the event name, and a list of a header plus sorted items.
 * Methods marked @CallOnMainThread are run on the UI thread by ThirtyInch.
 */
package com.aldano.sf.ui.eventmovie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.BaseEventMovieItem;
import com.aldano.sf.model.EventMovieItem;
import com.aldano.sf.model.StringLanguage;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface EventMovieView extends TiView, SFBaseInterface {

    Observable<String> onEventKeyChanged();

    void setToday(String today);
    @CallOnMainThread void setupAdapter();
    void setName(StringLanguage name);
    /**
     * The list starts with the event header; type is the event's type string taken from the
     * snapshot.
     */
    @CallOnMainThread void setNewList(List<BaseEventMovieItem> list, String type);
    void onMovieClicked(ImageView noPosterView, ImageView poster, View headerMovie, TextView tvSubtitle, EventMovieItem item, String albumId);
}
