/*
 * Holds a trailer's image URL and YouTube id. The fields are package-visible so
 * MovieDetailTrailerApi$$Parcelable can copy them directly to and from a Parcel.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

@Parcel
public class MovieDetailTrailerApi {
    String image_url;
    String youtube_id;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MovieDetailTrailerApi that = (MovieDetailTrailerApi) o;

        // Each field must be null on both sides or equal by String.equals; a null image_url on one
        // side only makes the objects unequal.
        return ((image_url != null) ? image_url.equals(that.image_url) : that.image_url == null) && ((youtube_id != null) ? youtube_id.equals(that.youtube_id) : that.youtube_id == null);

    }

    @Override
    public int hashCode() {
        // Uses 31 * hash(image_url) + hash(youtube_id), with nulls as 0, so objects that equals
        // accepts get the same hash.
        int result = (image_url != null) ? image_url.hashCode() : 0;
        result = 31 * result + ((youtube_id != null) ? youtube_id.hashCode() : 0);
        return result;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }
}
