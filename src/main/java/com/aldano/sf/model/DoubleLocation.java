/*
 * Holds a latitude and longitude, with value equality and a matching hash.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

/**
 * A cinema's position as stored in the database: lat and lng in degrees.
 */
@Parcel
public class DoubleLocation {

    double lat;
    double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DoubleLocation that = (DoubleLocation) o;

        // Double.compare treats NaN as equal to NaN and treats 0.0 and -0.0 as different.
        if (Double.compare(that.lat, lat) != 0) return false;
        return Double.compare(that.lng, lng) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(lat);
        // Each double's 64 bits fold into an int by xoring the high and low halves. The hash is 31
        // times lat's fold plus lng's fold.
        int result = (int) (bits ^ (bits >>> 32));
        bits = Double.doubleToLongBits(lng);
        return 31 * result + (int) (bits ^ (bits >>> 32));
    }
}
