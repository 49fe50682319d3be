/*
 * Defines the screen contract for the concession-list presenter: streams of cinema id changes and
 * continue clicks, getters for the session id, cinema id and current item list, and display calls.
 * ThirtyInch moves the methods marked @CallOnMainThread onto the main thread when they are called
 * from other threads.
 */
package com.aldano.sf.ui.mainflow.selectpayment.concessionlist;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.ConcessionModel;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface ConcessionListView extends TiView, SFBaseInterface {
    void setupAdapter();

    Observable<String> onCinemaIdChanged();

    String getUserSessionId();

    String getCinemaId();

    List<ConcessionModel> getConcessionList();

    Observable<Void> onContinueClicked();

    void finishWithResult();

    void onPlusClicked(String concessionId);

    void onMinusClicked(String concessionId);

    @CallOnMainThread
    void setNewConcessionList(List<ConcessionModel> concessionModels);

    @CallOnMainThread
    void notifyNoConcession();

    @CallOnMainThread
    void showPermissionDenied();
}
