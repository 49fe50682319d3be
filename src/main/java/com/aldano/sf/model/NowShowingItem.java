/*
 * Holds one now-showing entry. It is a BaseNowShowingItem whose type the constructor fixes to
 * ITEM. The @Parcel annotation pairs it with NowShowingItem$$Parcelable, which creates it through
 * the no-argument constructor and reads and writes its package-private fields directly. equals and
 * hashCode use the same fourteen fields declared here and ignore inherited state, so two items
 * differing only in base-class fields compare equal.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

/**
 * Fields stay package-private and the no-argument constructor stays public, because the
 * same-package Parcelable wrapper assigns the fields without setters.
 */
@Parcel
public class NowShowingItem extends BaseNowShowingItem {

    String event_key;
    ImageUrl image_url;
    boolean is_advance_ticket;
    boolean is_ribbon;
    /**
     * Boxed rather than primitive, so null is a third state. The wrapper keeps it through a -1
     * marker instead of collapsing it to false.
     */
    Boolean is_event;
    boolean is_showtime;
    StringLanguage name;
    String showtime_start_date;
    String key;
    String opening_date;
    RibbonApi ribbon;
    /**
     * Nullable like is_event and parceled the same way, with a -1 marker for null.
     */
    Boolean is_event_group;
    String movieId;
    int order;

    public NowShowingItem() {
        // The wrapper also parcels the inherited type and overwrites it after this constructor
        // runs when reading.
        super(NowShowingType.ITEM);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of any subclass never equals a
        // plain NowShowingItem.
        if (o == null || getClass() != o.getClass()) return false;

        NowShowingItem that = (NowShowingItem) o;

        if (is_advance_ticket != that.is_advance_ticket) return false;
        if (is_ribbon != that.is_ribbon) return false;
        if (is_showtime != that.is_showtime) return false;
        if (order != that.order) return false;
        if (showtime_start_date != null ? !showtime_start_date.equals(that.showtime_start_date) : that.showtime_start_date != null)
            return false;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (image_url != null ? !image_url.equals(that.image_url) : that.image_url != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (opening_date != null ? !opening_date.equals(that.opening_date) : that.opening_date != null)
            return false;
        if (ribbon != null ? !ribbon.equals(that.ribbon) : that.ribbon != null) return false;
        if (event_key != null ? !event_key.equals(that.event_key) : that.event_key != null)
            return false;
        if (is_event != null ? !is_event.equals(that.is_event) : that.is_event != null)
            return false;
        if (is_event_group != null ? !is_event_group.equals(that.is_event_group) : that.is_event_group != null)
            return false;
        // Two null movieIds count as equal, which matches the null checks on the other reference
        // fields.
        return movieId != null ? movieId.equals(that.movieId) : that.movieId == null;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, so equal items hash equally. For example, an
        // item with every field null, false or 0 hashes to 0.
        int result = showtime_start_date != null ? showtime_start_date.hashCode() : 0;
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
        result = 31 * result + (is_advance_ticket ? 1 : 0);
        result = 31 * result + (is_ribbon ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (opening_date != null ? opening_date.hashCode() : 0);
        result = 31 * result + (ribbon != null ? ribbon.hashCode() : 0);
        result = 31 * result + (event_key != null ? event_key.hashCode() : 0);
        result = 31 * result + (is_event != null ? is_event.hashCode() : 0);
        result = 31 * result + (is_event_group != null ? is_event_group.hashCode() : 0);
        result = 31 * result + (is_showtime ? 1 : 0);
        result = 31 * result + (movieId != null ? movieId.hashCode() : 0);
        // order is added unchanged; int overflow in this sum simply wraps, which is harmless for a
        // hash.
        result = 31 * result + order;
        return result;
    }

    public String getEvent_key() {
        return event_key;
    }

    public ImageUrl getImage_url() {
        return image_url;
    }

    public boolean getIs_advance_ticket() {
        return is_advance_ticket;
    }

    /**
     * Can return null as well as true or false.
     */
    public Boolean getIs_event() {
        return is_event;
    }

    /**
     * Can return null as well as true or false.
     */
    public Boolean getIs_event_group() {
        return is_event_group;
    }

    public boolean getIs_ribbon() {
        return is_ribbon;
    }

    public boolean getIs_showtime() {
        return is_showtime;
    }

    public String getKey() {
        return key;
    }

    public String getMovieId() {
        return movieId;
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

    public void setEvent_key(String event_key) {
        this.event_key = event_key;
    }

    public void setImage_url(ImageUrl image_url) {
        this.image_url = image_url;
    }

    public void setIs_advance_ticket(boolean is_advance_ticket) {
        this.is_advance_ticket = is_advance_ticket;
    }

    public void setIs_event(Boolean is_event) {
        this.is_event = is_event;
    }

    public void setIs_event_group(Boolean is_event_group) {
        this.is_event_group = is_event_group;
    }

    public void setIs_ribbon(boolean is_ribbon) {
        this.is_ribbon = is_ribbon;
    }

    public void setIs_showtime(boolean is_showtime) {
        this.is_showtime = is_showtime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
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
