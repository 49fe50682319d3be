package com.aldano.sf.ui.main.mainscreen.cinema;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Interface for CinemaPresenter. Defines the type of UI user interaction.
 */
public interface CinemaView extends TiView {
    /**
     * The presenter calls these to stop or start the favorite updates in the hosted lists.
     */
    void unSubscribeGetFavorite();

    void subscribeGetFavorite();
}
