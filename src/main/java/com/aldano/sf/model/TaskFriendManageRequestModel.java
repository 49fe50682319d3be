/*
 * Request pairing the caller's user key with an fid, on top of the inherited time_created map.
 * Both strings are compared and hashed pairwise with nulls treated as values, so two requests
 * holding the same pair behave as the same key in hash-based collections.
 */
package com.aldano.sf.model;

public class TaskFriendManageRequestModel extends TaskBasicReqModel {
    String user_key;
    String fid;

    public TaskFriendManageRequestModel() {
    }

    public TaskFriendManageRequestModel(String user_key, String fid) {
        this.user_key = user_key;
        this.fid = fid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TaskFriendManageRequestModel that = (TaskFriendManageRequestModel) o;

        if (user_key != null ? !user_key.equals(that.user_key) : that.user_key != null)
            return false;
        // Reached only when user_key matched, including the case where both are null.
        return fid != null ? fid.equals(that.fid) : that.fid == null;
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is 0, and with only fid set it equals fid.hashCode(),
        // since 31*0 adds nothing.
        int result = user_key != null ? user_key.hashCode() : 0;
        result = 31 * result + (fid != null ? fid.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TaskFriendManageRequestModel{" +
                "user_key='" + user_key + '\'' +
                ", fid='" + fid + '\'' +
                '}';
    }

    public String getFid() {
        return fid;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }
}
