/*
 * Holds one promotion category, made up of a key, a StringLanguage name and an int order, with
 * value equality over all three. The fields are package-private so the Parcelable wrapper in this
 * package can read and set them directly.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

@Parcel
public class PromotionCategoryApi {

    String key;
    StringLanguage name;
    int order;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PromotionCategoryApi that = (PromotionCategoryApi) o;

        if (order != that.order) return false;
        // The key comparison handles null, so two null keys count as equal.
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        // Combines key, order and name with a multiplier of 31, where null counts as 0. For
        // example, a null key and a null name give 31*(31*0+order)+0 = 31*order.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + order;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public String getKey() {
        return key;
    }

    public StringLanguage getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
