/*
 * Declares a callback, run on the main thread, that receives a chosen showtime movie with two
 * image views.
 */
package com.aldano.sf.ui.mainflow;

import android.widget.ImageView;

import com.aldano.sf.model.ShowtimeMovieApi;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface CallMovieDetailView {
    @CallOnMainThread
    void movieDetailClick(ShowtimeMovieApi showtimeMovieApi, ImageView imageView, ImageView imageView2);
}
