/*
 * Holds one coming-soon movie as an API returns it: poster image, localized name, ribbon, two
 * boolean flags, an opening date string and an optional event flag. The fields are
 * package-private, so the generated ComingSoonMovieApi$$Parcelable can read and assign them
 * directly. equals and hashCode cover all seven fields.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

/**
 * The Parceler annotation goes with the companion ComingSoonMovieApi$$Parcelable class, whose read
 * method calls the public no-arg constructor before filling the fields.
 */
@Parcel
public class ComingSoonMovieApi {
    ImageUrl image_url;
    StringLanguage name;
    RibbonApi ribbon;
    boolean is_advance_ticket;
    boolean is_ribbon;
    String opening_date;
    /**
     * Unlike the other two flags this is a boxed Boolean, so it can be null to mean absent. The
     * parcel code writes a separate marker to keep that third state.
     */
    Boolean is_event;

    public ComingSoonMovieApi() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ComingSoonMovieApi that = (ComingSoonMovieApi) o;

        if (is_advance_ticket != that.is_advance_ticket) return false;
        if (is_ribbon != that.is_ribbon) return false;
        if (image_url != null ? !image_url.equals(that.image_url) : that.image_url != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (opening_date != null ? !opening_date.equals(that.opening_date) : that.opening_date != null) return false;
        if (ribbon != null ? !ribbon.equals(that.ribbon) : that.ribbon != null) return false;
        return is_event != null ? is_event.equals(that.is_event) : that.is_event == null;

    }

    @Override
    public int hashCode() {
        // The hash takes the fields in a different order from the equals checks but covers the
        // same seven fields, so equal objects still hash alike. Null references and false flags
        // add 0, and a true flag adds 1.
        int result = image_url != null ? image_url.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (opening_date != null ? opening_date.hashCode() : 0);
        result = 31 * result + (is_advance_ticket ? 1 : 0);
        result = 31 * result + (is_ribbon ? 1 : 0);
        result = 31 * result + (ribbon != null ? ribbon.hashCode() : 0);
        result = 31 * result + (is_event != null ? is_event.hashCode() : 0);
        return result;
    }

    public ImageUrl getImage_url() {
        return image_url;
    }

    public boolean getIs_advance_ticket() {
        return is_advance_ticket;
    }

    public Boolean getIs_event() {
        return is_event;
    }

    public boolean getIs_ribbon() {
        return is_ribbon;
    }

    public StringLanguage getName() {
        return name;
    }

    public String getOpening_date() {
        return opening_date;
    }

    public RibbonApi getRibbon() {
        return ribbon;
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

    public void setIs_ribbon(boolean is_ribbon) {
        this.is_ribbon = is_ribbon;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }

    public void setOpening_date(String opening_date) {
        this.opening_date = opening_date;
    }

    public void setRibbon(RibbonApi ribbon) {
        this.ribbon = ribbon;
    }
}
