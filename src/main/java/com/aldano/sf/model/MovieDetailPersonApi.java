/*
 * Holds a person's image URL and name. Its package-visible fields are read and written directly by
 * MovieDetailPersonApi$$Parcelable.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

@Parcel
public class MovieDetailPersonApi {
    String image_url;
    String name;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MovieDetailPersonApi that = (MovieDetailPersonApi) o;

        // Each field matches when both sides are null or equal by String.equals, so two instances
        // with null names compare equal.
        return ((image_url != null) ? image_url.equals(that.image_url) : that.image_url == null) && ((name != null) ? name.equals(that.name) : that.name == null);

    }

    @Override
    public int hashCode() {
        // The hash is computed as 31 * hash(image_url) + hash(name), with null counting as 0,
        // which keeps it consistent with equals.
        int result = (image_url != null) ? image_url.hashCode() : 0;
        result = 31 * result + ((name != null) ? name.hashCode() : 0);
        return result;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
