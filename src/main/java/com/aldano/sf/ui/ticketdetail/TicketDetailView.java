/*
 * Contract between the ticket detail screen and its presenter: click and share streams the
 * presenter subscribes to, getters it reads while building Firebase paths and popup requests, and
 * display methods it calls. Display methods marked @CallOnMainThread reach the screen on the main
 * thread even though the presenter calls them from io threads.
 */
package com.aldano.sf.ui.ticketdetail;

import android.content.Context;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.FooterAds;
import com.aldano.sf.model.PopupTask;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.ui.dialog.GameGreetingListener;
import com.aldano.sf.ui.ticket.TicketParentView;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface TicketDetailView extends TiView, TicketParentView, GameGreetingListener, SFBaseInterface {
    @CallOnMainThread
    void setSettings(SettingsApi settings);

    @CallOnMainThread
    void showTermAndCondition();

    @CallOnMainThread
    void hideTermAndCondition();

    Observable<Void> onTermAndConditionClicked();

    Observable<Void> onTermAndConditionCloseClicked();

    @CallOnMainThread
    void showPopupTasks(List<PopupTask> popupTasks);

    @CallOnMainThread
    void setFooterAds(FooterAds footerAds);

    Observable<Ticket> onShareSocial();

    Context getContext();

    String getCinemaId();

    String getLanguage();

    /**
     * May return null, and then the presenter reads the transaction number from the user's ticket
     * record using getUserSessionId.
     */
    String getTransNo();

    String getUserSessionId();

    @Override
    @CallOnMainThread
    void showMessageDialog(StringLanguage stringLanguage);

    @CallOnMainThread
    void shareImage(String s);
}
