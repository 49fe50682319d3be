/*
 * Int codes for a header icon: none, star or pin.
 */
package com.aldano.sf.model;

public class HeaderIconType {
    public static final int NONE        = 0;
    public static final int STAR        = 1;
    public static final int PIN         = 2;
}
