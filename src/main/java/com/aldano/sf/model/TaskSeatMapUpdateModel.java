/*
 * Request holding a session key and a seat_type_update flag; the no-arg constructor leaves the key
 * null and the flag false until the setters run.
 */
package com.aldano.sf.model;

/**
 * Task seat map update model class
 */

public class TaskSeatMapUpdateModel extends TaskBasicReqModel {
    private String session_key;
    private boolean seat_type_update;

    public TaskSeatMapUpdateModel() {
    }

    @Override

    public String toString() {
        return "TaskSeatMapUpdateModel{" +
                "session_key='" + session_key + '\'' +
                ", seat_type_update=" + seat_type_update +
                '}';
    }

    public String getSession_key() {
        return session_key;
    }

    /**
     * The getter for this boolean uses the is prefix, unlike the getIs_ style the other models
     * here use for their booleans.
     */
    public boolean isSeat_type_update() {
        return seat_type_update;
    }

    public void setSeat_type_update(boolean seat_type_update) {
        this.seat_type_update = seat_type_update;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }
}
