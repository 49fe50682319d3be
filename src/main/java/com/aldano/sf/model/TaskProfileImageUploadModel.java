/*
 * Holds a gs_path string and a user key for a profile image upload request; both are null after
 * the no-arg constructor until the setters fill them, and toString prints both.
 */
package com.aldano.sf.model;

/**
 * Task Profile Image upload model class
 */

public class TaskProfileImageUploadModel extends TaskBasicReqModel {
    private String gs_path;
    private String user_key;

    public TaskProfileImageUploadModel() {
    }


    @Override
    public String toString() {
        return "TaskProfileImageUploadModel{" +
                "gs_path='" + gs_path + '\'' +
                ", user_key='" + user_key + '\'' +
                '}';
    }

    public String getGs_path() {
        return gs_path;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setGs_path(String gs_path) {
        this.gs_path = gs_path;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }
}
