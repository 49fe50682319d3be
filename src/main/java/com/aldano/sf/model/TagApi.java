package com.aldano.sf.model;

import org.parceler.Parcel;

/**
 * A showtime tag (theater, sound, subtitle and the like): its name in both languages, an optional
 * image, and the order tags are shown in, lowest first.
 */
@Parcel
public class TagApi implements Cloneable {

    StringLanguage name;
    TagImage image;
    int order;
    /** The theater number of a "theater" tag. */
    Long number;
    /** How a tag outside the known keys is drawn: "text" or "image". */
    String type;

    public StringLanguage getName() {
        return name;
    }

    public TagImage getImage() {
        return image;
    }

    public int getOrder() {
        return order;
    }

    public Long getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }

    @Override
    public TagApi clone() {
        try {
            // This is a shallow copy, so name and image are shared with the original. setName on
            // the copy replaces only its own reference, but changing the shared StringLanguage
            // affects both.
            return (TagApi) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot be reached while the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
