package com.aldano.sf.model;

/**
 * A favourite cinema under users/<uid>/cinemas_favorite/<cinema>; order is the position in which
 * it was added, so new favourites sort last.
 */
public class CinemaFavoriteApi {
    /**
     * Never changed after construction; the no-argument constructor leaves it 0.
     */
    int order;

    public CinemaFavoriteApi() {
    }

    public CinemaFavoriteApi(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }
}
