package com.aldano.sf.ui.main.mainscreen.cinema;

import androidx.annotation.NonNull;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

/**
 * Presenter for CinemaView users. Defines the type of allowed user interaction (TiView interface), and the view reacting to events related to this presenter.
 */
public class CinemaPresenter extends TiPresenter<CinemaView> {
    /**
     * Bound to this presenter's lifecycle, although nothing is registered with it here.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onAttachView(@NonNull CinemaView view) {
        super.onAttachView(view);
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
