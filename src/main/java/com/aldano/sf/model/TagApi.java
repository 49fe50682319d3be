package com.aldano.sf.model;

import org.parceler.Parcel;

/**
 * A showtime tag (theater, sound, subtitle and the like): its name in both languages, an optional
 * image, and the order tags are shown in, lowest first.
 */
@Parcel
public class TagApi {

    StringLanguage name;
    TagImage image;
    int order;

    public StringLanguage getName() {
        return name;
    }

    public TagImage getImage() {
        return image;
    }

    public int getOrder() {
        return order;
    }
}
