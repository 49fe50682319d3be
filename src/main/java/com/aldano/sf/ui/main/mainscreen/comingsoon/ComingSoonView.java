/*
 * Screen contract the presenter drives. setupAdapter and setNewComingSoonList are marked
 * CallOnMainThread, so calls made from the presenter's background threads reach the UI thread.
 * onMovieClicked passes the shared-element views and the movie data for a tapped item.
 */
package com.aldano.sf.ui.main.mainscreen.comingsoon;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.BaseComingSoonItem;
import com.aldano.sf.model.ComingSoonMovieApi;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ComingSoonView extends TiView, SFBaseInterface {
    @CallOnMainThread
    void setupAdapter();

    @CallOnMainThread
    void setNewComingSoonList(List<BaseComingSoonItem> comingSoonList);

    void onMovieClicked(ImageView moviePoster, ImageView movieLogo, View transitionView, TextView titleView, ComingSoonMovieApi comingSoonMovieApi, String movieID);

    Activity getActivity();
}
