/*
 * Holds one session's time text, start time, event id and nullable theater number. The @Parcel
 * annotation lets Parceler's wrapper in this package read and write its package-private fields
 * directly. The wrapper builds instances with the no-arg constructor and then sets each field.
 */
package com.aldano.sf.model;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class SessionApi {

    String time_text;
    long start_time;
    String event_id;
    Long theater_number;

    public SessionApi() {
    }

    /**
     * Parameters are ordered start_time, time_text, theater_number, event_id, which differs from
     * the field order.
     */
    public SessionApi(long start_time, String time_text, Long theater_number, String event_id) {
        this.start_time = start_time;
        this.time_text = time_text;
        this.theater_number = theater_number;
        this.event_id = event_id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public Long getTheater_number() {
        return theater_number;
    }

    public String getTime_text() {
        return time_text;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTheater_number(Long theater_number) {
        this.theater_number = theater_number;
    }

    public void setTime_text(String time_text) {
        this.time_text = time_text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SessionApi sessionApi = (SessionApi) o;
        // Compares all four fields. Objects.equals treats a null theater_number on both sides as
        // equal.
        return start_time == sessionApi.start_time && Objects.equals(time_text, sessionApi.time_text) && Objects.equals(theater_number, sessionApi.theater_number) && Objects.equals(event_id, sessionApi.event_id);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Objects.hash(start_time, time_text, theater_number, event_id);
    }
}
