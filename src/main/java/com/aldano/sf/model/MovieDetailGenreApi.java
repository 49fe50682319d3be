/*
 * Wraps a single StringLanguage genre name as a Parceler value. It has no explicit constructor, so
 * the implicit public one serves Parceler. Equality and hash follow the name alone, and a null
 * name hashes to 0.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

@Parcel
public class MovieDetailGenreApi {

    StringLanguage name;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MovieDetailGenreApi that = (MovieDetailGenreApi) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    public StringLanguage getName() {
        return name;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }
}
