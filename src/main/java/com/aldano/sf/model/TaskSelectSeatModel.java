/*
 * Request model holding a session key and user key, the chosen seats as TaskSelectSeatDetailModel
 * entries and the ticket counts as TaskSelectSeatTicketTypeModel entries. It also carries client,
 * app version, device model, promo list session id and type strings. Each field is null after the
 * no-arg constructor and is filled only through the setters.
 */
package com.aldano.sf.model;

import java.util.List;

/**
 * Task Select seat main model class
 */

public class TaskSelectSeatModel extends TaskBasicReqModel {
    private String session_key;
    private String user_key;
    /**
     * The setters store the list reference they are given, so later changes a caller makes to that
     * list show up in this request and in toString.
     */
    private List<TaskSelectSeatDetailModel> seats;
    /**
     * The same element type is used for ticket_types in TaskSelectSeatResModel, so request and
     * response share one shape.
     */
    private List<TaskSelectSeatTicketTypeModel> ticket_types;
    private String client;
    private String app_v;
    private String device_model;
    private String promo_list_session_id;
    private String type;

    public TaskSelectSeatModel() {
    }

    @Override
    public String toString() {
        // Lists are printed through List.toString, which calls each element's toString, so seats
        // and ticket_types appear with their own field values; a null list prints as null.
        return "TaskSelectSeatModel{" +
                "session_key='" + session_key + '\'' +
                ", user_key='" + user_key + '\'' +
                ", seats=" + seats +
                ", ticket_types=" + ticket_types +
                ", client='" + client + '\'' +
                ", app_v='" + app_v + '\'' +
                ", device_model='" + device_model + '\'' +
                ", promo_list_session_id='" + promo_list_session_id + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    public String getApp_v() {
        return app_v;
    }

    public String getClient() {
        return client;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getPromo_list_session_id() {
        return promo_list_session_id;
    }

    public List<TaskSelectSeatDetailModel> getSeats() {
        return seats;
    }

    public String getSession_key() {
        return session_key;
    }

    public List<TaskSelectSeatTicketTypeModel> getTicket_types() {
        return ticket_types;
    }

    public String getType() {
        return type;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setApp_v(String app_v) {
        this.app_v = app_v;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setPromo_list_session_id(String promo_list_session_id) {
        this.promo_list_session_id = promo_list_session_id;
    }

    public void setSeats(List<TaskSelectSeatDetailModel> seats) {
        this.seats = seats;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public void setTicket_types(List<TaskSelectSeatTicketTypeModel> ticket_types) {
        this.ticket_types = ticket_types;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }
}
