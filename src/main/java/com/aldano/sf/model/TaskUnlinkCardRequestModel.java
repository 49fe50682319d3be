/*
 * Request holding only a user key; equals, hashCode and toString all depend on that single field,
 * so two requests with the same key act as the same map key.
 */
package com.aldano.sf.model;

public class TaskUnlinkCardRequestModel extends TaskBasicReqModel {
    String user_key;

    public TaskUnlinkCardRequestModel() {
    }

    public TaskUnlinkCardRequestModel(String user_key) {
        this.user_key = user_key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TaskUnlinkCardRequestModel that = (TaskUnlinkCardRequestModel) o;

        // Null user keys on both sides count as equal; a null on one side only does not.
        return user_key != null ? user_key.equals(that.user_key) : that.user_key == null;

    }

    @Override
    public int hashCode() {
        return user_key != null ? user_key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TaskUnlinkCardRequestModel{" +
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
