/*
 * Models a genre with one localized name. The @Parcel annotation lets GenreApi$$Parcelable carry
 * it, creating it through the no-argument constructor and then setting name directly. Two genres
 * are equal when their names are equal or both are null.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

@Parcel
public class GenreApi {
    StringLanguage name;

    public GenreApi() {
    }

    public GenreApi(StringLanguage name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GenreApi genreApi = (GenreApi) o;

        return name != null ? name.equals(genreApi.name) : genreApi.name == null;

    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, which stays consistent with equals treating two null names as
        // equal.
        return name != null ? name.hashCode() : 0;
    }

    public StringLanguage getName() {
        return name;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }
}
