/*
 * Holds the coming-soon data as a map from a string key to per-month data. Two instances are equal
 * when both maps are equal or both are null, and hashCode follows the same rule.
 */
package com.aldano.sf.model;

import java.util.HashMap;

public class ComingSoonApi {
    HashMap<String, ComingSoonMonthApi> months;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ComingSoonApi that = (ComingSoonApi) o;

        return months != null ? months.equals(that.months) : that.months == null;

    }

    @Override
    public int hashCode() {
        return months != null ? months.hashCode() : 0;
    }

    public HashMap<String, ComingSoonMonthApi> getMonths() {
        return months;
    }

    public void setMonths(HashMap<String, ComingSoonMonthApi> months) {
        this.months = months;
    }
}
