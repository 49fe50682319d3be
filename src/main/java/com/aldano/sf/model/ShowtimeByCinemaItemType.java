/*
 * Int codes that tag each by-cinema list item as header or theater.
 */
package com.aldano.sf.model;

public class ShowtimeByCinemaItemType {
    public static final int HEADER = 0;
    public static final int THEATER = 1;
}
