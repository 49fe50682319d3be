/*
 * Defines what the ticket list presenter drives: the Observable methods are user or rendering
 * events it subscribes to on each attach, and the void methods are UI updates it calls back.
 * @CallOnMainThread moves those calls to the main thread, since the presenter makes many of them
 * from io or computation threads, and @DistinctUntilChanged skips calls whose arguments equal the
 * previous ones.
 */
package com.aldano.sf.ui.ticketlist;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.ui.ticket.TicketParentView;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;
import net.grandcentrix.thirtyinch.distinctuntilchanged.DistinctUntilChanged;

import rx.Observable;

public interface TicketListView extends TiView, SFBaseInterface, TicketParentView {
    @NonNull
    Observable<Void> onLeftClicked();

    @NonNull
    Observable<Void> onRightClicked();

    @NonNull
    Observable<Void> onTileClicked();

    @CallOnMainThread
    @DistinctUntilChanged
    void setUserTicketModelList(@NonNull List<UserTicketModel> data, @NonNull SettingsApi settings);

    @CallOnMainThread
    void changeToNextItem();

    @CallOnMainThread
    void changeToPreviousItem();

    @CallOnMainThread
    void changeToItemPosition(int position);

    @CallOnMainThread
    void setNoTicketVisibility(boolean visible);

    @CallOnMainThread
    void setTileButtonVisibility(boolean visible);

    @CallOnMainThread
    void toggleTile();

    @CallOnMainThread
    @DistinctUntilChanged
    void setPalette(@NonNull Ticket ticket, @NonNull int[] palettes);

    Observable<Pair<Ticket, Bitmap>> onBitmapReady();

    /**
     * Called synchronously on a computation thread inside the presenter's switchMap; the returned
     * pair is passed unchanged to setPalette.
     */
    @DistinctUntilChanged
    Pair<Ticket, int[]> generatePalette(Ticket ticket, Bitmap bitmap);

    @NonNull
    Context getContext();

    Observable<String> onQrCodeInsert();

    Observable<Ticket> onCancelTicket();

    @CallOnMainThread
    void showPermissionDenied();

    Observable<Ticket> onShareSocial();

    @CallOnMainThread
    void shareImage(String uri);
}
