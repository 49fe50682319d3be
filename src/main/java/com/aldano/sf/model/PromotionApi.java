/*
 * Holds one promotion as package-private fields, with value equality over every field. The @Parcel
 * annotation pairs this class with PromotionApi$$Parcelable, which reads and assigns the fields
 * directly. The getters and setters pass values straight through without copying.
 */
package com.aldano.sf.model;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class PromotionApi {

    /**
     * These fields stay package-private because PromotionApi$$Parcelable, in the same package,
     * accesses them without accessors.
     */
    String brand_id;

    List<String> categories;

    /**
     * This is a primitive long, so it defaults to 0 rather than null and is compared with ==.
     */
    long from_date;

    String image_url;
    String link;

    StringLanguage title;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PromotionApi that = (PromotionApi) o;
        // Objects.equals treats two null fields as equal. The categories lists compare element by
        // element, in order, through List.equals.
        return from_date == that.from_date &&
                Objects.equals(categories, that.categories) &&
                Objects.equals(image_url, that.image_url) &&
                Objects.equals(link, that.link) &&
                Objects.equals(title, that.title) &&
                Objects.equals(brand_id, that.brand_id);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(categories, from_date, image_url, link, title, brand_id);
    }

    public String getBrand_id() {
        return brand_id;
    }

    /**
     * Returns the stored list itself, so a caller who changes it changes this object.
     */
    public List<String> getCategories() {
        return categories;
    }

    public long getFrom_date() {
        return from_date;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLink() {
        return link;
    }

    public StringLanguage getTitle() {
        return title;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setFrom_date(long from_date) {
        this.from_date = from_date;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(StringLanguage title) {
        this.title = title;
    }
}
