/*
 * Contract between the presenter and the fragment: the presenter reads the cinema, category, date,
 * movie and area codes through the getters and pushes each filtered promotion list through
 * setData.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionlist;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.SeatPromotion;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged;

public interface SeatDiscountPromotionListView extends TiView, SFBaseInterface {

    /**
     * ThirtyInch runs setData on the main thread and skips a call whose argument matches the
     * previous one.
     */
    @CallOnMainThread
    @DistinctUntilChanged
    void setData(List<SeatPromotion> promotions);

    List<String> getAreaCodeList();

    String getCategoryId();

    String getCinemaId();

    String getDate();

    String getMovieKey();
}
