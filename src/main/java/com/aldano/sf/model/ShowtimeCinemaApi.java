/*
 * Holds one cinema's showtime data: a date string, a DoubleLocation, movies keyed by string, and a
 * localized name. The fields are package-private so the parcel wrapper in this package sets them
 * directly. Because the class does not override equals, instances compare by identity.
 */
package com.aldano.sf.model;

import java.util.HashMap;

import org.parceler.Parcel;

@Parcel
public class ShowtimeCinemaApi {

    String date;

    DoubleLocation location;

    HashMap<String, ShowtimeMovieApi> movies;

    StringLanguage name;

    public String getDate() {
        return date;
    }

    public DoubleLocation getLocation() {
        return location;
    }

    public HashMap<String, ShowtimeMovieApi> getMovies() {
        return movies;
    }

    public StringLanguage getName() {
        return name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLocation(DoubleLocation location) {
        this.location = location;
    }

    public void setMovies(HashMap<String, ShowtimeMovieApi> movies) {
        this.movies = movies;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }
}
