/*
 * Contract between the ticket action dialog and its presenter. Most of the methods that touch
 * widgets are marked to run on the main thread. The click and session id streams run the other
 * way, from view to presenter.
 */
package com.aldano.sf.ui.dialog.ticketaction;

import android.content.Context;

import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.UserTicketModel;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged;

import rx.Observable;

public interface TicketActionDialogView extends TiView {
    Context getContext();

    Observable<Void> onCancelClicked();

    Observable<Void> onPayClicked();

    /**
     * DistinctUntilChanged skips the call when the text equals the last one sent, so repeated
     * equal mm:ss strings do not rebind.
     */
    @CallOnMainThread
    @DistinctUntilChanged
    void updateCountDownText(String text);

    @CallOnMainThread
    void timeOut();

    @CallOnMainThread
    void setUserTicketModel(UserTicketModel model);

    @CallOnMainThread
    void setTimeMinute(long minute);

    @CallOnMainThread
    void setLoadingVisibility(boolean visibility);

    @CallOnMainThread
    void cancel();

    @CallOnMainThread
    void payment();

    /**
     * Must replay the latest session id, since the presenter subscribes on each attach.
     */
    Observable<String> onUserSessionIdChanged();

    /**
     * Not marked for the main thread. Repeated equal settings are skipped.
     */
    @DistinctUntilChanged
    void setSetting(SettingsApi setting);
}
