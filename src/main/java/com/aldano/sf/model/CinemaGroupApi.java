/*
 * Plain data for one cinema group: a localized name, cinemas keyed by string, an image and an
 * integer order. The Parceler annotation ties it to CinemaGroupApi$$Parcelable, which reads and
 * writes these package-visible fields directly, so both its write and its read must handle any
 * field added here.
 */
package com.aldano.sf.model;

import java.util.HashMap;

import org.parceler.Parcel;

@Parcel
public class CinemaGroupApi {

    StringLanguage name;
    HashMap<String, CinemaApi> cinemas;
    TagImage image;
    int order;

    public HashMap<String, CinemaApi> getCinemas() {
        return cinemas;
    }

    public TagImage getImage() {
        return image;
    }

    public StringLanguage getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public void setCinemas(HashMap<String, CinemaApi> cinemas) {
        this.cinemas = cinemas;
    }

    public void setImage(TagImage image) {
        this.image = image;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }


    /**
     * Compares all four fields, with null matching only null; the cinema map compares entry by
     * entry.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CinemaGroupApi that = (CinemaGroupApi) o;

        if (order != that.order) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (cinemas != null ? !cinemas.equals(that.cinemas) : that.cinemas != null) return false;
        return image != null ? image.equals(that.image) : that.image == null;
    }

    /**
     * Combines the same four fields with the 31 multiplier, counting null as 0, so equal groups
     * hash alike.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (cinemas != null ? cinemas.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + order;
        return result;
    }

}
