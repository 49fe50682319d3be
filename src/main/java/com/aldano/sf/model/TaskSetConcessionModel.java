/*
 * Request pairing a user session id and a cinema id with a list of ConcessionModel items. The
 * three-argument constructor fills all three at once, while the no-arg one leaves them null for
 * the setters.
 */
package com.aldano.sf.model;

import java.util.List;

/**
 * Request model for setting concessions
 */

public class TaskSetConcessionModel extends TaskBasicReqModel {
    /**
     * The fields are package-private, so code in this package can set them without the setters.
     */
    String user_session_id;
    String cinema_id;
    List<ConcessionModel> concessions;

    public TaskSetConcessionModel() {
    }

    public TaskSetConcessionModel(String user_session_id, String cinema_id, List<ConcessionModel> concessions) {
        this.user_session_id = user_session_id;
        this.cinema_id = cinema_id;
        // Stores the caller's list itself rather than a copy, so later changes to that list change
        // this request.
        this.concessions = concessions;
    }

    @Override
    public String toString() {
        return "TaskSetConcessionModel{" +
                "user_session_id='" + user_session_id + '\'' +
                ", cinema_id='" + cinema_id + '\'' +
                ", concessions=" + concessions +
                '}';
    }

    public String getCinema_id() {
        return cinema_id;
    }

    public List<ConcessionModel> getConcessions() {
        return concessions;
    }

    public String getUser_session_id() {
        return user_session_id;
    }

    public void setCinema_id(String cinema_id) {
        this.cinema_id = cinema_id;
    }

    public void setConcessions(List<ConcessionModel> concessions) {
        this.concessions = concessions;
    }

    public void setUser_session_id(String user_session_id) {
        this.user_session_id = user_session_id;
    }
}
