/*
 * Holds four nullable image address strings as a Parceler-serializable value object. Equality and
 * hashing cover all four fields, so two instances with the same strings, including matching nulls,
 * compare equal.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

@Parcel
public class ImageUrl {

    String land, port, sqr, share;

    /**
     * Public no-argument constructor so Parceler can rebuild an instance from a parcel.
     */
    @SuppressWarnings("unused")
    public ImageUrl() {

    }

    public ImageUrl(String land, String port, String sqr, String share) {
        this.land = land;
        this.port = port;
        this.sqr = sqr;
        this.share = share;
    }

    public String getLand() {
        return land;
    }

    public String getPort() {
        return port;
    }

    public String getShare() {
        return share;
    }

    public String getSqr() {
        return sqr;
    }

    public void setLand(String land) {
        this.land = land;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageUrl imageUrl = (ImageUrl) o;

        // Each field is compared null-safely: two nulls match, and a null against a non-null does
        // not.
        if (land != null ? !land.equals(imageUrl.land) : imageUrl.land != null) return false;
        if (port != null ? !port.equals(imageUrl.port) : imageUrl.port != null) return false;
        if (share != null ? !share.equals(imageUrl.share) : imageUrl.share != null) return false;
        if (sqr != null ? !sqr.equals(imageUrl.sqr) : imageUrl.sqr != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in a different order than equals checks them, but the same four are
        // used. For example, with only share set to "a" the steps give 0, 0, 0, then 31*0+97 = 97.
        int result = land != null ? land.hashCode() : 0;
        result = 31 * result + (port != null ? port.hashCode() : 0);
        result = 31 * result + (sqr != null ? sqr.hashCode() : 0);
        result = 31 * result + (share != null ? share.hashCode() : 0);
        return result;
    }
}
