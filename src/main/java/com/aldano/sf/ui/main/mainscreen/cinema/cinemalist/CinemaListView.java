/*
 * Defines the contract between CinemaListPresenter and its fragment: commands the presenter calls
 * on the view, and Rx streams of user actions and signals it subscribes to. Location arrives as a
 * stream, and favorite loading can be paused or resumed through paired signals.
 */
package com.aldano.sf.ui.main.mainscreen.cinema.cinemalist;

import android.content.Context;
import android.location.Location;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.BaseCinemaListItem;
import com.aldano.sf.model.CinemaHeader;
import com.aldano.sf.model.CinemaItem;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface CinemaListView extends TiView, SFBaseInterface {
    void setupAdapter();

    /**
     * CallOnMainThread makes ThirtyInch post the call to the main thread, so the presenter may
     * deliver lists from a background thread.
     */
    @CallOnMainThread
    void setNewCinemaItemList(List<BaseCinemaListItem> cinemaItemList);

    @CallOnMainThread
    void setSuggestList(List<String> suggestList);

    Observable<CharSequence> onFindTextChange();

    Observable<Void> onRecyclerViewAnimateEnd();

    CinemaViewType getCinemaViewType();

    Observable<CinemaHeader> onHeaderClicked();

    Observable<CinemaItem> onCinemaFavoriteClicked();

    int getCurrentLanguage();

    Observable<Void> onUnSubscribeGetFavorite();

    Observable<Void> onSubscribeGetFavorite();

    Observable<Void> reSubscribeGetLocation();

    Context getContext();

    Observable<Location> onLocationReady();

    void unSubscribeGetFavorite();

    void subscribeGetFavorite();

    boolean isHeaderCollapsed(CinemaHeader header);
}
