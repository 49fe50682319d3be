/*
 * A list item of the THEATER kind that pairs a ShowtimeApi with a ShowtimeMovieApi. equals and
 * hashCode are null-safe over both. Comparing the ShowtimeApi uses its sessions, tags and order.
 */
package com.aldano.sf.model;

public class ShowtimeByCinemaTheater extends BaseShowtimeByCinemaItem {
    private ShowtimeApi mShowtimeApi;
    private ShowtimeMovieApi mMovieApi;

    public ShowtimeByCinemaTheater(ShowtimeApi showtimeApi, ShowtimeMovieApi movieApi) {
        // The THEATER code (1) is passed to the base class to mark the item's kind.
        super(ShowtimeByCinemaItemType.THEATER);
        mShowtimeApi = showtimeApi;
        mMovieApi = movieApi;
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        ShowtimeByCinemaTheater that = (ShowtimeByCinemaTheater) o;

        if (mShowtimeApi != null ? !mShowtimeApi.equals(that.mShowtimeApi) : that.mShowtimeApi != null)
            return false;
        return !(mMovieApi != null ? !mMovieApi.equals(that.mMovieApi) : that.mMovieApi != null);

    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Combined as 31 * showtimeHash + movieHash, with null counting as 0, which keeps it
        // consistent with equals.
        int result = mShowtimeApi != null ? mShowtimeApi.hashCode() : 0;
        result = 31 * result + (mMovieApi != null ? mMovieApi.hashCode() : 0);
        return result;
    }

    public ShowtimeMovieApi getMovieApi() {
        return mMovieApi;
    }

    public ShowtimeApi getShowtimeApi() {
        return mShowtimeApi;
    }

    public void setMovieApi(ShowtimeMovieApi movieApi) {
        mMovieApi = movieApi;
    }

    public void setShowtimeApi(ShowtimeApi showtimeApi) {
        mShowtimeApi = showtimeApi;
    }
}
