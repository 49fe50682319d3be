package com.aldano.sf.model;

/**
 * Asks the server to refresh the club card details of the given user key.
 */
public class TaskMemberInfoUpdateModel extends TaskBasicReqModel {
    String user_key;

    /**
     * The key is kept as given; nothing here checks it for null or empty.
     */
    public TaskMemberInfoUpdateModel(String user_key) {
        this.user_key = user_key;
    }

    public String getUser_key() {
        return user_key;
    }
}
