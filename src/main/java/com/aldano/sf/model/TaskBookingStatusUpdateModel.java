/*
 * Request carrying only a user_key on top of the inherited time_created map, and either
 * constructor may leave that key null.
 */
package com.aldano.sf.model;

public class TaskBookingStatusUpdateModel extends TaskBasicReqModel {
    String user_key;

    public TaskBookingStatusUpdateModel() {

    }

    public TaskBookingStatusUpdateModel(String user_key) {
        this.user_key = user_key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class match keeps subclasses unequal, and time_created is ignored, so two
        // instances with the same user_key are equal even if their maps differ.
        if (o == null || getClass() != o.getClass()) return false;

        TaskBookingStatusUpdateModel that = (TaskBookingStatusUpdateModel) o;

        return user_key != null ? user_key.equals(that.user_key) : that.user_key == null;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, which keeps the hash consistent with equals, where two null keys
        // are equal.
        return user_key != null ? user_key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TaskBookingStatusUpdateModel{" +
                "user_key='" + user_key + '\'' +
                '}';
    }

    public String getUser_key() {
        return user_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }
}
