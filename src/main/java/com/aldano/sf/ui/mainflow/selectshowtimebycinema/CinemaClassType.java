/*
 * Integer codes for cinema class modes, which CinemaLabelBackgroundView.setMode turns into a
 * gradient.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebycinema;

public class CinemaClassType {

    public static final int SFC = 1;
    public static final int SFW = 2;
    public static final int SFX = 3;
    public static final int EMPRIVE = 0;
    public static final int MOVIE = -1;
}
