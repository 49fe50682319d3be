/*
 * Holds one row's id and its seats as strings. Without equals, rows compare by identity.
 */
package com.aldano.sf.model;

import java.util.List;

public class SeatRowModel {
    public String id;
    public List<String> seats;

    public String getId() {
        return id;
    }

    public List<String> getSeats() {
        return seats;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSeats(List<String> seats) {
        this.seats = seats;
    }

    @Override
    public String toString() {
        return "SeatRowModel{" +
                "id=" + id +
                ", seats=" + seats +
                '}';
    }
}
