/*
 * Host-activity callbacks that PinFragment forwards to when its activity implements them.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.pin;

public interface PinActivityView {

    void confirm(String pin);

    void passed();

    void useAnotherCard();
}
