/*
 * Defines the screen contract a ThirtyInch presenter uses to apply a seat discount promotion. The
 * presenter reads the request inputs (type, code, promotion id, session key, quantity, language)
 * through plain getters, listens to submit, scan and code-change events as RxJava Observables, and
 * pushes data and results back. ThirtyInch runs methods marked @CallOnMainThread on the UI thread,
 * and drops calls marked @DistinctUntilChanged that repeat the previous arguments.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply;

import android.content.Context;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatPromotionDetail;
import com.aldano.sf.model.StringLanguage;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged;

import rx.Observable;

public interface SeatDiscountPromotionApplyView
        extends TiView, SFBaseInterface {

    @CallOnMainThread
    @DistinctUntilChanged
    void setData(SeatPromotionDetail promotionDetail);

    Observable<Void> onSubmitClicked();

    @CallOnMainThread
    @DistinctUntilChanged
    void setSubmitEnable(boolean enable);

    boolean hasInitialSeatPromotionDetail();

    void privilegeAddSuccess();

    @CallOnMainThread
    void setResultPromotion(String previousPrivilege, List<SeatAreaModel> promotionSeats, SeatDiscountItemModel promotionSet);

    @CallOnMainThread
    void showPermissionDenied();

    Observable<CharSequence> onCodeChanged();

    Context getContext();

    String getType();

    String getCode();

    String getPpsType();

    String getPromotionId();

    String getLanguage();

    String getSessionKey();

    int getQty();

    StringLanguage getPromoTitle();

    StringLanguage getDesc();

    Observable<Void> onScanClicked();

    void goToScan();

    SeatDiscountApplyType getApplyType();

    String getPromoListSessionId();
}
