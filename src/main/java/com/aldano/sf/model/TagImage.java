/*
 * Holds an image's width, height and URL as package-private fields, which TagImage$$Parcelable
 * sets directly; that wrapper uses the no-argument constructor when rebuilding.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

@Parcel
public class TagImage {
    int w;

    int h;

    String url;

    public TagImage() {
    }

    public TagImage(int w, int h, String url) {
        this.w = w;
        this.h = h;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TagImage tagImage = (TagImage) o;

        // Both ints and the nullable url must match, and hashCode combines the same three fields.
        if (w != tagImage.w) return false;
        if (h != tagImage.h) return false;
        return url != null ? url.equals(tagImage.url) : tagImage.url == null;

    }

    @Override
    public int hashCode() {
        // Example: w=2, h=3 and a null url give (2*31+3)*31+0 = 2015.
        int result = w;
        result = 31 * result + h;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    public int getH() {
        return h;
    }

    public String getUrl() {
        return url;
    }

    public int getW() {
        return w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW(int w) {
        this.w = w;
    }
}
