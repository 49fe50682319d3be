/*
 * Holds one month of coming-soon movies as a map from a string key to movie data. Both equals and
 * hashCode depend only on that map; a null map equals only another null map and hashes to 0.
 */
package com.aldano.sf.model;

import java.util.HashMap;

public class ComingSoonMonthApi {
    HashMap<String, ComingSoonMovieApi> movies;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ComingSoonMonthApi that = (ComingSoonMonthApi) o;

        return movies != null ? movies.equals(that.movies) : that.movies == null;

    }

    @Override
    public int hashCode() {
        return movies != null ? movies.hashCode() : 0;
    }

    public HashMap<String, ComingSoonMovieApi> getMovies() {
        return movies;
    }

    public void setMovies(HashMap<String, ComingSoonMovieApi> movies) {
        this.movies = movies;
    }
}
