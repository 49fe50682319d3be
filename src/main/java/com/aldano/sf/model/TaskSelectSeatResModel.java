/*
 * Response model extending TaskBasicResModel. It holds a user session id, a session key, an int
 * session timeout, per-seat codes and prices as TaskSelectSeatResSeatModel entries, and an int
 * total price. It also holds two ConcessionModel lists, a ServiceDetail list and the ticket types.
 * The ticket types reuse TaskSelectSeatTicketTypeModel, the class the request also sends. Every
 * field is null or 0 after the no-arg constructor until its setter runs.
 */
package com.aldano.sf.model;

import java.util.List;

/**
 * Task Select seat main response model class
 */

public class TaskSelectSeatResModel extends TaskBasicResModel {
    /**
     * addon_items and service_items share the ConcessionModel type and differ only by field name,
     * so code reading them must keep the two apart by their getters.
     */
    private List<ConcessionModel> addon_items;

    private String user_session_id;
    private String session_key;
    /**
     * session_timeout and price_all are plain ints that read 0 until set, so a 0 cannot be told
     * apart from a value that was never set.
     */
    private int session_timeout;
    private List<TaskSelectSeatResSeatModel> seats;
    private int price_all;
    private List<ConcessionModel> service_items;
    private List<TaskSelectSeatTicketTypeModel> ticket_types;
    private List<ServiceDetail> service_details;

    public TaskSelectSeatResModel() {
    }

    @Override
    public String toString() {
        // The print order differs from declaration order: addon_items comes after service_items,
        // not first.
        return "TaskSelectSeatResModel{" +
                "user_session_id='" + user_session_id + '\'' +
                ", session_key='" + session_key + '\'' +
                ", session_timeout=" + session_timeout +
                ", seats=" + seats +
                ", price_all=" + price_all +
                ", service_items=" + service_items +
                ", addon_items=" + addon_items +
                ", ticket_types=" + ticket_types +
                ", service_details=" + service_details +
                '}';
    }

    public List<ConcessionModel> getAddon_items() {
        return addon_items;
    }

    public int getPrice_all() {
        return price_all;
    }

    public List<TaskSelectSeatResSeatModel> getSeats() {
        return seats;
    }

    public List<ServiceDetail> getService_details() {
        return service_details;
    }

    public List<ConcessionModel> getService_items() {
        return service_items;
    }

    public String getSession_key() {
        return session_key;
    }

    public int getSession_timeout() {
        return session_timeout;
    }

    public List<TaskSelectSeatTicketTypeModel> getTicket_types() {
        return ticket_types;
    }

    public String getUser_session_id() {
        return user_session_id;
    }

    public void setAddon_items(List<ConcessionModel> addon_items) {
        this.addon_items = addon_items;
    }

    public void setPrice_all(int price_all) {
        this.price_all = price_all;
    }

    public void setSeats(List<TaskSelectSeatResSeatModel> seats) {
        this.seats = seats;
    }

    public void setService_details(List<ServiceDetail> service_details) {
        this.service_details = service_details;
    }

    public void setService_items(List<ConcessionModel> service_items) {
        this.service_items = service_items;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public void setSession_timeout(int session_timeout) {
        this.session_timeout = session_timeout;
    }

    public void setTicket_types(List<TaskSelectSeatTicketTypeModel> ticket_types) {
        this.ticket_types = ticket_types;
    }

    public void setUser_session_id(String user_session_id) {
        this.user_session_id = user_session_id;
    }
}
