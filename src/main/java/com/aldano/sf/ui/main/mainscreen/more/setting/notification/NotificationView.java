/*
 * Contract between NotificationActivity and NotificationPresenter: click streams and checked-state
 * reads for both switches, setters that the presenter calls from background threads and that are
 * therefore marked @CallOnMainThread, and a context for lookups.
 */
package com.aldano.sf.ui.main.mainscreen.more.setting.notification;

import android.content.Context;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface NotificationView extends TiView {
    Observable<Void> onSwitchNotificationNewsClicked();

    boolean isSwitchNotificationNewsChecked();

    @CallOnMainThread
    void setSwitchNotificationNews(Boolean isSafe);

    Observable<Void> onSwitchNotificationTicketClicked();

    boolean isSwitchNotificationTicketChecked();

    @CallOnMainThread
    void setSwitchNotificationTicket(Boolean isSafe);

    Context getContext();

}
