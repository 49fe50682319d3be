package com.aldano.sf.model;

/**
 * Asks the server to render the club card image of the given user key.
 */
public class TaskMemberCardImageReqModel extends TaskBasicReqModel {
    /**
     * The key is kept as given; nothing here checks it for null or empty.
     */
    String user_key;

    public TaskMemberCardImageReqModel(String user_key) {
        this.user_key = user_key;
    }

    public String getUser_key() {
        return user_key;
    }
}
