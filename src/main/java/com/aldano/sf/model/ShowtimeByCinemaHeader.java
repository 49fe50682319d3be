/*
 * A list item of the HEADER kind that pairs a key with a ShowtimeMovieApi. equals and hashCode use
 * both values, null-safe, but not the type passed to the base class.
 */
package com.aldano.sf.model;

public class ShowtimeByCinemaHeader extends BaseShowtimeByCinemaItem {
    private String key;
    private ShowtimeMovieApi mMovieApi;

    public ShowtimeByCinemaHeader(String key, ShowtimeMovieApi api) {
        // The HEADER code (0) is passed to the base class so that code using it can tell this item
        // from a theater item.
        super(ShowtimeByCinemaItemType.HEADER);
        this.key = key;
        mMovieApi = api;
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // The getClass check keeps a header from ever equaling a theater item, even with the same
        // movie.
        if (o == null || getClass() != o.getClass())
            return false;

        ShowtimeByCinemaHeader that = (ShowtimeByCinemaHeader) o;

        if (key != null ? !key.equals(that.key) : that.key != null)
            return false;
        return !(mMovieApi != null ? !mMovieApi.equals(that.mMovieApi) : that.mMovieApi != null);

    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (mMovieApi != null ? mMovieApi.hashCode() : 0);
        return result;
    }

    public String getKey() {
        return key;
    }

    public ShowtimeMovieApi getMovieApi() {
        return mMovieApi;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMovieApi(ShowtimeMovieApi movieApi) {
        mMovieApi = movieApi;
    }
}
