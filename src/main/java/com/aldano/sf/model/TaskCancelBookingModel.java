/*
 * Request naming a booking to cancel by booking number, cinema id, user session id and user key,
 * on top of the inherited time_created map. The four-argument constructor fills every field in one
 * step, while the no-arg constructor leaves them null for the setters to fill. No equals or
 * hashCode is declared here, so two instances with the same values are equal only if they are the
 * same object.
 */
package com.aldano.sf.model;

public class TaskCancelBookingModel extends TaskBasicReqModel {
    String booking_number;
    String cinema_id;
    String user_session_id;
    String user_key;

    public TaskCancelBookingModel() {
    }

    public TaskCancelBookingModel(String booking_number, String cinema_id, String user_session_id, String user_key) {
        this.booking_number = booking_number;
        this.cinema_id = cinema_id;
        this.user_session_id = user_session_id;
        this.user_key = user_key;
    }

    @Override
    public String toString() {
        return "TaskCancelBookingModel{" +
                "booking_number='" + booking_number + '\'' +
                ", cinema_id='" + cinema_id + '\'' +
                ", user_session_id='" + user_session_id + '\'' +
                ", user_key='" + user_key + '\'' +
                '}';
    }

    public String getBooking_number() {
        return booking_number;
    }

    public String getCinema_id() {
        return cinema_id;
    }

    public String getUser_key() {
        return user_key;
    }

    public String getUser_session_id() {
        return user_session_id;
    }

    public void setBooking_number(String booking_number) {
        this.booking_number = booking_number;
    }

    public void setCinema_id(String cinema_id) {
        this.cinema_id = cinema_id;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }

    public void setUser_session_id(String user_session_id) {
        this.user_session_id = user_session_id;
    }
}
