package com.aldano.sf.model;

/**
 * Request for the saved cards of the given user key.
 */
public class TaskListCreditCardsReq extends TaskBasicReqModel {
    String user_key;

    /**
     * Only the user key is held by this class.
     */
    public TaskListCreditCardsReq(String user_key) {
        this.user_key = user_key;
    }

    public String getUser_key() {
        return user_key;
    }
}
