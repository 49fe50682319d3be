/*
 * Holds one banner: action keys and URLs for a button and for an image, the image URL, a localized
 * title, a type string and an order. The fields are package-private so the parcel wrapper in this
 * package can set them directly. equals and hashCode both cover all eight fields, so equal banners
 * hash alike.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

@Parcel
public class ShowtimeBannerApi {

    String button_action_key;
    String button_action_url;

    String image_action_key;
    String image_action_url;

    String image_url;

    int order;

    StringLanguage title;

    String type;

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // instanceof also rejects null, so no separate null check is needed; unlike the getClass
        // test used in ShowtimeApi, it accepts subclasses.
        if (!(o instanceof ShowtimeBannerApi))
            return false;

        ShowtimeBannerApi that = (ShowtimeBannerApi) o;

        // order is an int, so it is compared with != before the null-safe string comparisons.
        if (order != that.order)
            return false;
        // Each string field follows the same pattern: two nulls are equal, and null against
        // non-null is unequal.
        if (
                button_action_key != null ?
                        !button_action_key.equals(that.button_action_key) : that.button_action_key != null)
            return false;
        if (
                button_action_url != null ?
                        !button_action_url.equals(that.button_action_url) : that.button_action_url != null)
            return false;
        if (
                image_action_key != null ? !image_action_key.equals(that.image_action_key) : that.image_action_key != null)
            return false;
        if (
                image_action_url != null ? !image_action_url.equals(that.image_action_url) : that.image_action_url != null)
            return false;
        if (
                image_url != null ? !image_url.equals(that.image_url) : that.image_url != null)
            return false;
        // title equality is delegated to StringLanguage's own equals.
        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        // Reached only if every earlier field matched, so this last comparison decides the result.
        return type != null ? type.equals(that.type) : that.type == null;

    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Fields are folded in as 31 * result + hash, with null counting as 0; e.g. all fields
        // null and order 7 ends with the order step at 7, then the title and type steps multiply
        // by 31 twice, giving 6727.
        int result = button_action_key != null ? button_action_key.hashCode() : 0;
        result = 31 * result + (button_action_url != null ? button_action_url.hashCode() : 0);
        result = 31 * result + (image_action_key != null ? image_action_key.hashCode() : 0);
        result = 31 * result + (image_action_url != null ? image_action_url.hashCode() : 0);
        result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
        // order enters as its raw int value.
        result = 31 * result + order;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    public String getButton_action_key() {
        return button_action_key;
    }

    public String getButton_action_url() {
        return button_action_url;
    }

    public String getImage_action_key() {
        return image_action_key;
    }

    public String getImage_action_url() {
        return image_action_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getOrder() {
        return order;
    }

    public StringLanguage getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setButton_action_key(String button_action_key) {
        this.button_action_key = button_action_key;
    }

    public void setButton_action_url(String button_action_url) {
        this.button_action_url = button_action_url;
    }

    public void setImage_action_key(String image_action_key) {
        this.image_action_key = image_action_key;
    }

    public void setImage_action_url(String image_action_url) {
        this.image_action_url = image_action_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(StringLanguage title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
