/*
 * Sets out the calls NowShowingPresenter makes on its screen: adapter setup, list and header
 * updates, the date, and an error exit, plus click handlers and an adapter-ready signal. Methods
 * marked @CallOnMainThread are moved onto the main thread by ThirtyInch, so the presenter can call
 * them from background threads.
 */
package com.aldano.sf.ui.main.mainscreen.nowshowing;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.BaseNowShowingItem;
import com.aldano.sf.model.NowShowingItem;
import com.aldano.sf.model.ShowtimeBannerApi;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface NowShowingView extends TiView, SFBaseInterface {

    @CallOnMainThread
    void setupAdapter();

    Context getContext();

    Activity getActivity();

    boolean isShowSplash();

    @CallOnMainThread
    void setNewNowShowingList(List<BaseNowShowingItem> itemList);

    /**
     * The presenter waits for each emission of this observable before pushing itemList in its
     * presenter-scoped pipeline.
     */
    Observable<Void> onAdaptorReady();

    void onGalleryClicked(ShowtimeBannerApi item);

    void onGalleryButtonClicked(ShowtimeBannerApi item);

    void onMovieClicked(ImageView movieImageView, ImageView seatPlanBgImageView, View headerContainerView, TextView titleView, NowShowingItem item);

    void setToday(String today);

    /**
     * Not called by NowShowingPresenter.
     */
    @CallOnMainThread
    void notifyItemChanged(int position);

    @CallOnMainThread
    void notifyHeaderChanged(List<ShowtimeBannerApi> showtimeBannerApis);

    @CallOnMainThread
    void notifyErrorAndFinishActivity();

}
