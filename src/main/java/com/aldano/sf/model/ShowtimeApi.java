/*
 * Holds one showtime group: sessions and tags keyed by string, plus an order used for sorting. The
 * fields are package-private, so the parcel wrapper in this package reads and writes them
 * directly. equals and hashCode cover all three fields, while compareTo looks only at order.
 */
package com.aldano.sf.model;

import java.util.HashMap;

import org.parceler.Parcel;

@Parcel
public class ShowtimeApi implements Comparable<ShowtimeApi> {

    HashMap<String, SessionApi> sessions;

    HashMap<String, TagApi> tags;

    int order;

    /**
     * Needed by the parcel read path, which creates an empty instance and then fills in its
     * fields.
     */
    public ShowtimeApi() {
    }

    public ShowtimeApi(
            HashMap<String, SessionApi> sessions, HashMap<String, TagApi> tags, int order) {
        this.sessions = sessions;
        this.tags = tags;
        this.order = order;
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // The getClass comparison means an instance never equals an instance of a subclass.
        if (o == null || getClass() != o.getClass())
            return false;

        ShowtimeApi that = (ShowtimeApi) o;

        if (order != that.order)
            return false;
        // The comparison is null-safe: two null maps count as equal, and a null map never equals a
        // non-null one.
        if (sessions != null ? !sessions.equals(that.sessions) : that.sessions != null)
            return false;
        return !(tags != null ? !tags.equals(that.tags) : that.tags != null);

    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        int result = sessions != null ? sessions.hashCode() : 0;
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + order;
        return result;
    }

    @Override
    public int compareTo(ShowtimeApi another) {
        // An order of 0 sorts after every nonzero order. Two zeros compare as equal.
        if(getOrder()==0)
        {
            return another.getOrder()==0 ? 0 : 1;
        }
        else if(another.getOrder()==0)
        {
            return -1;
        }
        else {
            // Nonzero orders sort ascending, e.g. 3 against 5 gives -2, so order 3 comes first.
            // Equal orders give 0 even when the maps differ, which equals would not treat as the
            // same.
            return getOrder() - another.getOrder();
        }
    }

    public int getOrder() {
        return order;
    }

    public HashMap<String, SessionApi> getSessions() {
        return sessions;
    }

    public HashMap<String, TagApi> getTags() {
        return tags;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSessions(HashMap<String, SessionApi> sessions) {
        this.sessions = sessions;
    }

    public void setTags(HashMap<String, TagApi> tags) {
        this.tags = tags;
    }
}
