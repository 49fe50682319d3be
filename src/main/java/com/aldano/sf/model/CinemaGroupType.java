/*
 * String constants naming the two kinds of cinema group.
 */
package com.aldano.sf.model;

public class CinemaGroupType {
    public static final String LOCATION = "location";
    public static final String FAVORITE = "favorite";
}
