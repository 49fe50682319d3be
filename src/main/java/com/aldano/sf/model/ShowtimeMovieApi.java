/*
 * Holds one movie's showtime data as package-private fields. Callers use the getters and setters,
 * while ShowtimeMovieApi$$Parcelable in the same package reads and sets the fields directly.
 * Because no constructor is declared, Java supplies the no-argument one, and the wrapper uses it
 * when rebuilding an instance. equals and hashCode cover the same eleven fields, so instances that
 * compare equal always hash alike.
 */
package com.aldano.sf.model;

import java.util.HashMap;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ShowtimeMovieApi {

    String key;

    /**
     * May be null; null and an empty map stay distinct when parcelled.
     */
    HashMap<String, CinemaGroupApi> cinemas_area;

    GenreApi genre;

    ImageUrl image_url;

    StringLanguage name;

    String opening_date;

    String rating;

    long run_time;

    List<ShowtimeApi> showtimes;

    int order;

    /**
     * Three-state flag: null means unset and is still null after a parcel round trip.
     */
    Boolean paid_only;

    /**
     * Gives the raw number as decimal text with no unit or formatting, e.g. 120 becomes "120".
     */
    public String getRun_time_string() {
        return Long.toString(run_time);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a
        // ShowtimeMovieApi.
        if (o == null || getClass() != o.getClass()) return false;

        ShowtimeMovieApi that = (ShowtimeMovieApi) o;

        if (run_time != that.run_time) return false;
        if (order != that.order) return false;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        // HashMap equality ignores entry order, while showtimes uses List equality, which compares
        // elements position by position.
        if (cinemas_area != null ? !cinemas_area.equals(that.cinemas_area) : that.cinemas_area != null)
            return false;
        if (genre != null ? !genre.equals(that.genre) : that.genre != null) return false;
        if (image_url != null ? !image_url.equals(that.image_url) : that.image_url != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (opening_date != null ? !opening_date.equals(that.opening_date) : that.opening_date != null)
            return false;
        if (rating != null ? !rating.equals(that.rating) : that.rating != null) return false;
        if (showtimes != null ? !showtimes.equals(that.showtimes) : that.showtimes != null)
            return false;
        return paid_only != null ? paid_only.equals(that.paid_only) : that.paid_only == null;

    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (cinemas_area != null ? cinemas_area.hashCode() : 0);
        result = 31 * result + (genre != null ? genre.hashCode() : 0);
        result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (opening_date != null ? opening_date.hashCode() : 0);
        result = 31 * result + (rating != null ? rating.hashCode() : 0);
        // Folds the 64-bit run_time into an int by XOR of its two halves; for 120 the high half is
        // 0, so it adds 120.
        result = 31 * result + (int) (run_time ^ (run_time >>> 32));
        result = 31 * result + (showtimes != null ? showtimes.hashCode() : 0);
        result = 31 * result + order;
        result = 31 * result + (paid_only != null ? paid_only.hashCode() : 0);
        return result;
    }

    /**
     * Returns the stored map itself rather than a copy, so changes made through it alter this
     * object and its hash code; getShowtimes does the same with the list.
     */
    public HashMap<String, CinemaGroupApi> getCinemas_area() {
        return cinemas_area;
    }

    public GenreApi getGenre() {
        return genre;
    }

    public ImageUrl getImage_url() {
        return image_url;
    }

    public String getKey() {
        return key;
    }

    public StringLanguage getName() {
        return name;
    }

    public String getOpening_date() {
        return opening_date;
    }

    public int getOrder() {
        return order;
    }

    public Boolean getPaid_only() {
        return paid_only;
    }

    public String getRating() {
        return rating;
    }

    public long getRun_time() {
        return run_time;
    }

    public List<ShowtimeApi> getShowtimes() {
        return showtimes;
    }

    public void setCinemas_area(HashMap<String, CinemaGroupApi> cinemas_area) {
        this.cinemas_area = cinemas_area;
    }

    public void setGenre(GenreApi genre) {
        this.genre = genre;
    }

    public void setImage_url(ImageUrl image_url) {
        this.image_url = image_url;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }

    public void setOpening_date(String opening_date) {
        this.opening_date = opening_date;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPaid_only(Boolean paid_only) {
        this.paid_only = paid_only;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRun_time(long run_time) {
        this.run_time = run_time;
    }

    public void setShowtimes(List<ShowtimeApi> showtimes) {
        this.showtimes = showtimes;
    }
}
