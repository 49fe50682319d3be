package com.aldano.sf.model;

import org.parceler.Parcel;

import java.util.List;

/**
 * A cinema of a cinema group as stored in the database; under a movie's showtimes it also carries
 * that movie's showtimes there.
 */
@Parcel
public class CinemaApi {

    /**
     * Adding or reordering a field means changing both write and read in CinemaApi$$Parcelable at
     * the same position.
     */
    StringLanguage name;
    DoubleLocation location;
    String address;
    String phone_number;
    String type;
    CinemaOrderApi order;
    List<ShowtimeApi> showtimes;

    public StringLanguage getName() {
        return name;
    }

    public DoubleLocation getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getType() {
        return type;
    }

    public CinemaOrderApi getOrder() {
        return order;
    }

    public List<ShowtimeApi> getShowtimes() {
        return showtimes;
    }

    /**
     * Replaces the reference only. The caller's list is what later gets parceled and returned.
     */
    public void setShowtimes(List<ShowtimeApi> showtimes) {
        this.showtimes = showtimes;
    }
}
