/*
 * Picker contract: seven click streams, one per fixed occupation, each emitting (number, label)
 * pairs, plus setOccupation, which the presenter calls to return the chosen pair.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo.occupationpicker;

import androidx.core.util.Pair;

import net.grandcentrix.thirtyinch.TiView;

import rx.Observable;

public interface OccupationPickerView extends TiView {

    Observable<Pair<Integer, CharSequence>> onOccupation1Clicked();

    Observable<Pair<Integer, CharSequence>> onOccupation2Clicked();

    Observable<Pair<Integer, CharSequence>> onOccupation3Clicked();

    Observable<Pair<Integer, CharSequence>> onOccupation4Clicked();

    Observable<Pair<Integer, CharSequence>> onOccupation5Clicked();

    Observable<Pair<Integer, CharSequence>> onOccupation6Clicked();

    Observable<Pair<Integer, CharSequence>> onOccupation7Clicked();

    /**
     * occupationId is the 1 to 7 number paired with the label on the matching stream.
     */
    void setOccupation(int occupationId, CharSequence occupation);
}
