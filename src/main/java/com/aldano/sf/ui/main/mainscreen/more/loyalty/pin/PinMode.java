/*
 * Modes for the PIN screen, chosen by its caller and read by the fragment and presenter.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.pin;

public enum PinMode {
    NORMAL,
    SHOW,
    PAYMENT,
    UNLINK
}
