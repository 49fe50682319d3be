/*
 * A ticket type entry with its code, quantity, special price flag, promo session id, area code and
 * gift id. It is the element type of the ticket_types lists in both TaskSelectSeatModel and
 * TaskSelectSeatResModel, so a field change here affects both.
 */
package com.aldano.sf.model;

/**
 * Task Select seat ticket type model class
 */

public class TaskSelectSeatTicketTypeModel {
    private String ticket_type_code;
    private int qty;
    private boolean is_special_price;
    /**
     * The numeric fields read 0 and the flag false until set; promo_session_id is an int but
     * gift_id a long, so narrowing a gift_id into an int would lose values above
     * Integer.MAX_VALUE.
     */
    private int promo_session_id;
    private String area_code;
    private long gift_id;

    public TaskSelectSeatTicketTypeModel() {
    }

    @Override
    public String toString() {
        return "TaskSelectSeatTicketTypeModel{" +
                "ticket_type_code='" + ticket_type_code + '\'' +
                ", qty=" + qty +
                ", is_special_price=" + is_special_price +
                ", promo_session_id=" + promo_session_id +
                ", area_code='" + area_code + '\'' +
                ", gift_id=" + gift_id +
                '}';
    }

    public String getArea_code() {
        return area_code;
    }

    public long getGift_id() {
        return gift_id;
    }

    /**
     * Boolean getter named with the getIs_ prefix, mirroring the field name.
     */
    public boolean getIs_special_price() {
        return is_special_price;
    }

    public int getPromo_session_id() {
        return promo_session_id;
    }

    public int getQty() {
        return qty;
    }

    public String getTicket_type_code() {
        return ticket_type_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setGift_id(long gift_id) {
        this.gift_id = gift_id;
    }

    public void setIs_special_price(boolean is_special_price) {
        this.is_special_price = is_special_price;
    }

    public void setPromo_session_id(int promo_session_id) {
        this.promo_session_id = promo_session_id;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setTicket_type_code(String ticket_type_code) {
        this.ticket_type_code = ticket_type_code;
    }
}
