/*
 * Holds a ribbon's text and two colour strings as package-private fields, so RibbonApi$$Parcelable
 * can read and assign them directly. Equality and hashing cover all three fields.
 */
package com.aldano.sf.model;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class RibbonApi {

    String color;
    String color2;
    String text;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RibbonApi ribbonApi = (RibbonApi) o;
        // Objects.equals lets a null field match another null field.
        return Objects.equals(text, ribbonApi.text) &&
                Objects.equals(color, ribbonApi.color) &&
                Objects.equals(color2, ribbonApi.color2);
    }

    @Override
    public int hashCode() {
        // The hash combines text, color and color2 in that order with a multiplier of 31, where
        // null counts as 0. For example, if all three are null the hash is 0.
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (color2 != null ? color2.hashCode() : 0);
        return result;
    }

    public String getColor() {
        return color;
    }

    public String getColor2() {
        return color2;
    }

    public String getText() {
        return text;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColor2(String color2) {
        this.color2 = color2;
    }

    public void setText(String text) {
        this.text = text;
    }
}
