/*
 * Models one movie entry in an event movie list: key, image, localized name, dates,
 * advance-ticket, ribbon and showtime flags, and an order number. Every constructor passes 1 to
 * the base constructor, which sets it apart from EventMovieHeader's 0. Two entries are equal only
 * when all ten fields match, and hashCode covers the same ten fields.
 */
package com.aldano.sf.model;

import java.util.Objects;

public class EventMovieItem extends BaseEventMovieItem {
    String                  key;
    ImageUrl                image_url;
    StringLanguage          name;
    String                  opening_date;
    boolean                 is_advance_ticket;
    boolean                 is_ribbon;
    RibbonApi               ribbon;
    /**
     * Boxed Boolean, unlike the two primitive flags, so it can be null. Unboxing a null value into
     * a boolean throws NullPointerException.
     */
    Boolean                 is_showtime;
    String                  showtime_start_date;
    /**
     * A plain int that equals and hashCode compare along with the other fields.
     */
    int                     order;

    public EventMovieItem(  String key, ImageUrl image_url, StringLanguage name, String opening_date,
                            boolean is_advance_ticket, boolean is_ribbon, RibbonApi ribbon, Boolean is_showtime,
                            String showtime_start_date, int order) {
        super(1);
        this.key                    = key;
        this.image_url              = image_url;
        this.name                   = name;
        this.opening_date           = opening_date;
        this.is_advance_ticket      = is_advance_ticket;
        this.is_ribbon              = is_ribbon;
        this.ribbon                 = ribbon;
        this.is_showtime            = is_showtime;
        this.showtime_start_date    = showtime_start_date;
        this.order                  = order;
    }

    public EventMovieItem() {
        // Leaves reference fields null, the flags false and order 0 until the setters fill them.
        super(1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EventMovieItem that                 = (EventMovieItem) o;
        // Compares the primitives with == first and the references with the null-safe
        // Objects.equals, so two null values count as equal.
        return  is_advance_ticket           == that.is_advance_ticket    &&
                is_ribbon                   == that.is_ribbon            &&
                order                       == that.order                &&
                Objects.equals(key, that.key)                                       &&
                Objects.equals(image_url, that.image_url)                           &&
                Objects.equals(name, that.name)                                     &&
                Objects.equals(opening_date, that.opening_date)                     &&
                Objects.equals(ribbon, that.ribbon)                                 &&
                Objects.equals(is_showtime, that.is_showtime)                       &&
                Objects.equals(showtime_start_date, that.showtime_start_date);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the primitive fields. It uses the same ten fields as equals, so equal
        // entries hash alike.
        return Objects.hash(key, image_url, name, opening_date, is_advance_ticket, is_ribbon, ribbon, is_showtime, showtime_start_date, order);
    }

    public ImageUrl getImage_url() {
        return image_url;
    }

    public boolean getIs_advance_ticket() {
        return is_advance_ticket;         
    }

    public boolean getIs_ribbon() {
        return is_ribbon;
    }

    /**
     * Can return null, so callers should check before unboxing.
     */
    public Boolean getIs_showtime() {
        return is_showtime;
    }

    public String getKey() {
        return key;
    }

    public StringLanguage getName() {
        return name;
    }

    public String getOpening_date() {
        return opening_date;
    }

    public int getOrder() {
        return order;
    }

    public RibbonApi getRibbon() {
        return ribbon;
    }

    public String getShowtime_start_date() {
        return showtime_start_date;
    }

    public void setImage_url(ImageUrl image_url) {
        this.image_url = image_url;
    }

    public void setIs_advance_ticket(boolean is_advance_ticket) {
        this.is_advance_ticket = is_advance_ticket;
    }

    public void setIs_ribbon(boolean is_ribbon) {
        this.is_ribbon = is_ribbon;
    }

    public void setIs_showtime(Boolean is_showtime) {
        this.is_showtime = is_showtime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }

    public void setOpening_date(String opening_date) {
        this.opening_date = opening_date;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRibbon(RibbonApi ribbon) {
        this.ribbon = ribbon;
    }

    public void setShowtime_start_date(String showtime_start_date) {
        this.showtime_start_date = showtime_start_date;
    }
}
