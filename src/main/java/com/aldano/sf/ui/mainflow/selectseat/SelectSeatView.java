/*
 * Defines the view side of the seat selection screen as a ThirtyInch TiView that a presenter
 * drives. Its members fall into three groups: getters for screen state, commands that update the
 * UI, and RxJava 1 Observables that emit events for the presenter to subscribe to. Methods marked
 * @CallOnMainThread are run by ThirtyInch on the Android main thread, so they can be called from
 * background work.
 */
package com.aldano.sf.ui.mainflow.selectseat;

import android.content.Context;

import androidx.core.util.Pair;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.CancelEventType;
import com.aldano.sf.model.ConcessionModel;
import com.aldano.sf.model.EventMovie;
import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatDiscountModel;
import com.aldano.sf.model.SeatItemModel;
import com.aldano.sf.model.SeatPromotionDetail;
import com.aldano.sf.model.ServiceDetail;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.ui.dialog.PopupTaskListener;
import com.aldano.sf.ui.dialog.sfmovieclubexpired.SfMovieClubExpiredDialogImplementer;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointParcelableModel;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatMapNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatTypeNormalizedDTO;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Queue;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;
import rx.subjects.ReplaySubject;

public interface SelectSeatView extends TiView, SFBaseInterface, SfMovieClubExpiredDialogImplementer, PopupTaskListener {
    void finish();

    Context getContext();

    String getMovieKey();

    String getSessionKey();

    ArrayList<BurnpointParcelableModel> getBurnpointParcelableModelList();

    @CallOnMainThread
    void UpdateBurnpointList(ArrayList<BurnpointParcelableModel> burnpointParcelableModelList);

    String getCurrencyStr();

    @CallOnMainThread
    void seatSelectedChanged(Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>> selectedSeatMap);

    Observable<Void> getOnSeatSelectedFromUserChanged();

    Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>> getSelectedSeatMap();

    String getLanguage();

    List<SeatDiscountItemModel> getRecogList();

    @CallOnMainThread
    void goToSelectPayment(String sessionKey, int bookingId, String promo_list_session_id, String currencySymbol, int totalPrice, boolean isSFPrivilege, boolean isChosenNoSeat, String language, List<ConcessionModel> ticketOrderList, List<ConcessionModel> foodOrderList, List<ServiceDetail> serviceDetailList);

    @CallOnMainThread
    void removePromotionId(int promotionCode);

    String getPromoListSessionId();

    void setPromoListSessionId(String promo_list_session_id);

    Observable<Integer> onCancelPromotionId();

    Observable<String> onCancelPromotionListChangedAndFinish();

    Observable<String> onCancelPromotionListChangedAndGoClubCard();

    Observable<Void> onContinueClicked();

    Observable<CancelEventType> onCancelOrder();

    Observable<List<SeatDiscountItemModel>> onRecogListChanged();

    /**
     * Each event pairs one seat type with an Integer.
     */
    Observable<Pair<SeatTypeNormalizedDTO, Integer>> onEventSeatSelected();

    Observable<Boolean> isSfPrivilegeChanged();

    boolean isSfPrivilege();

    Observable<List<SeatAreaModel>> onSeatDiscountAreaChanged();

    void onPlusClicked(SeatItemModel item);

    void onMinusClicked(SeatItemModel item);

    void goToClubCard();

    @CallOnMainThread
    void setNewSeatDiscountList(List<SeatDiscountModel> seatDiscountDetailList);

    @CallOnMainThread
    void setSeatMapModel(SeatMapNormalizedDTO seatMap, SfMovieClub userClub, EventMovie eventMovie, Hashtable<List<SeatTypeNormalizedDTO>,
            Queue<SeatNormalizedDTO>> selectedSeatMap, SeatPromotionDetail promotionDetail);

    /**
     * Two overloads: this one takes a single flag, and the next takes the current selection state
     * plus a delete flag.
     */
    @CallOnMainThread
    void updateSelectedSeat(SeatNormalizedDTO seat, boolean ignoreList);

    @CallOnMainThread
    void updateSelectedSeat(SeatNormalizedDTO seat, boolean currentSelectState, boolean deleteSeat);

    @CallOnMainThread
    void invalidateSeatmap();

    @CallOnMainThread
    void setPromotionCounterText(int i);

    @CallOnMainThread
    void showOnlineEvent(String moreInformation, boolean isOnlineEventVoucher, int codeSeat);

    /**
     * A ReplaySubject re-emits every earlier event to each new subscriber, so a signal sent before
     * subscription still arrives.
     */
    ReplaySubject<Void> getRestoreSeatSubject();

    Observable<Boolean> onSfMovieClubCardExpiredDialogDismissed();

    @CallOnMainThread
    void showClubCardExpiredDialog();

    @CallOnMainThread
    void showPermissionDenied();

    @CallOnMainThread
    void showClubCardNeedVerify();

    boolean isNoSeatPlan();

    boolean hasBeenDestroy();
}
