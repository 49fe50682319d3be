/*
 * Request holding a user session id, a session key and an event string, all private and set only
 * through setters, since the class declares no constructor beyond the implicit no-arg one. Without
 * equals or hashCode, equality is by identity.
 */
package com.aldano.sf.model;

public class TaskCancelOrderModel extends TaskBasicReqModel {
    private String user_session_id;
    private String session_key;
    private String event;

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    @Override
    public String toString() {
        return "TaskCancelOrderModel{" +
                "user_session_id='" + user_session_id + '\'' +
                ", session_key='" + session_key + '\'' +
                ", event='" + event + '\'' +
                '}';
    }

    public String getEvent() {
        return event;
    }

    public String getSession_key() {
        return session_key;
    }

    public String getUser_session_id() {
        return user_session_id;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setUser_session_id(String user_session_id) {
        this.user_session_id = user_session_id;
    }
}
