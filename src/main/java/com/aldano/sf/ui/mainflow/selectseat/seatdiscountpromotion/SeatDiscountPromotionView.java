/*
 * Contract the presenter drives: it reads the session key for the promo update task, then feeds
 * parsed categories through addTab and setData. ThirtyInch runs the annotated calls on the main
 * thread, and setData skips repeated calls with unchanged arguments.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion;

import android.content.Intent;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.SeatPromotionCategory;
import com.aldano.sf.model.StringLanguage;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged;

public interface SeatDiscountPromotionView extends TiView, SFBaseInterface {

    String getCinemaId();

    String getSessionKey();

    @CallOnMainThread
    @DistinctUntilChanged
    void setData(List<SeatPromotionCategory> promotionItemList);

    @CallOnMainThread
    void addTab(StringLanguage title, int index);

    void setResult(Intent intent);

    List<String> getAreaCodeList();
}
