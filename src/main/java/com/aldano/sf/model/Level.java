/*
 * Pairs a level name with an image address string as a Parceler-serializable value object whose
 * equality and hash cover both fields.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

@Parcel
public class Level {

    String image_url, name;

    /**
     * Public no-argument constructor so Parceler can rebuild the object from a parcel.
     */
    @SuppressWarnings("unused")
    public Level() {

    }

    public Level(String image_url, String name) {
        this.image_url = image_url;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Level level = (Level) o;

        if (image_url != null ? !image_url.equals(level.image_url) : level.image_url != null)
            return false;
        if (name != null ? !name.equals(level.name) : level.name != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Field order matters here. image_url "a" with a null name gives 97*31+0 = 3007, while the
        // reverse gives 0*31+97 = 97.
        int result = image_url != null ? image_url.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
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
