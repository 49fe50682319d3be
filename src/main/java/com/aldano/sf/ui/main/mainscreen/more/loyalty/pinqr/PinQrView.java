/*
 * Joins ThirtyInch's TiView with PinActivityView, so PinQrActivity can serve both contracts.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.pinqr;

import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinActivityView;

import net.grandcentrix.thirtyinch.TiView;

public interface PinQrView extends TiView, PinActivityView {

}
