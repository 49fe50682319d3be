package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo.occupationpicker;

/**
 * class/interface for result callback when occupation is selected.
 * parent fragment/activity should implement this class or interface
 * to receiving selected occupation
 */


public interface OccupationResultView {
    void setOccupation(int occupationId, CharSequence occupation);
}
