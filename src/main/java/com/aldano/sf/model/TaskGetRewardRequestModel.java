/*
 * Request carrying a single user key on top of the inherited time_created map, and its equality,
 * hashing and toString depend on that key alone.
 */
package com.aldano.sf.model;

public class TaskGetRewardRequestModel extends TaskBasicReqModel {
    String user_key;

    public TaskGetRewardRequestModel() {
    }

    public TaskGetRewardRequestModel(String user_key) {
        this.user_key = user_key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TaskGetRewardRequestModel that = (TaskGetRewardRequestModel) o;

        // Two null keys compare equal, and the getClass check keeps subclasses apart.
        return user_key != null ? user_key.equals(that.user_key) : that.user_key == null;

    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, so equal null-key instances hash alike.
        return user_key != null ? user_key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TaskGetRewardRequestModel{" +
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
