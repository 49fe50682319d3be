/*
 * Holds a promotion category's id and its localized StringLanguage name, with value equality over
 * both fields.
 */
package com.aldano.sf.model;

public class SeatPromotionCategory {
    String id;
    StringLanguage name;

    public SeatPromotionCategory() {
    }

    public SeatPromotionCategory(String id, StringLanguage name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public StringLanguage getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // Null-safe on both fields: two categories with null ids and equal names are equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SeatPromotionCategory that = (SeatPromotionCategory) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Combines the id and name hashes with the 31 multiplier and uses 0 for null, matching the
        // fields equals compares.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
