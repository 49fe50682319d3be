/*
 * Marker strings used as Location provider names when no real fix exists.
 */
package com.aldano.sf.util;

public class LocationUtil {
    public static final String DENIED = "DENIED";
    public static final String DENIED_DO_NOT_ASK = "DENIED_DO_NOT_ASK";
    public static final String DENIED_HMS_CORE = "DENIED_HMS_CORE";
}
