/*
 * Runs the seat-selection screen: a loader started in onCreate reads the show's seat type and seat
 * map from Firebase Realtime Database by session key, merges promotion ticket types into the
 * areas, and hands the normalized map and per-group selections (seatSelectedMap) to the view. Seat
 * taps, discount changes, promotion cancels, cancel order and continue arrive as Rx streams
 * subscribed in onAttachView and dropped on detach. Continue checks the row pattern, builds a
 * select-seat request from chosen seats and used discounts, and opens payment on success, keeping
 * submitted seats' statuses in seatContinueMap. Other streams show online-event and club-card
 * dialogs and apply burn-point vouchers.
 */
package com.aldano.sf.ui.mainflow.selectseat;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.ConcessionModel;
import com.aldano.sf.model.EventMovie;
import com.aldano.sf.model.OnlineEventData;
import com.aldano.sf.model.OnlineEventRes;
import com.aldano.sf.model.OnlineEventServiceDetails;
import com.aldano.sf.model.PrivilegeRecogModel;
import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountHeaderAction;
import com.aldano.sf.model.SeatDiscountHeaderModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatDiscountItemType;
import com.aldano.sf.model.SeatDiscountModel;
import com.aldano.sf.model.SeatDiscountType;
import com.aldano.sf.model.SeatMapModel;
import com.aldano.sf.model.SeatPromotionDetail;
import com.aldano.sf.model.SeatTicketTypeModel;
import com.aldano.sf.model.SeatTypeModel;
import com.aldano.sf.model.ServiceDetail;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.Sextuple;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskApplyPromoCodeReqModel;
import com.aldano.sf.model.TaskApplyPromoCodeResModel;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskCancelOrderModel;
import com.aldano.sf.model.TaskCancelPromoCodeReq;
import com.aldano.sf.model.TaskCancelPromoCodeRes;
import com.aldano.sf.model.TaskCancelPromoListReq;
import com.aldano.sf.model.TaskSeatMapUpdateModel;
import com.aldano.sf.model.TaskSelectSeatDetailModel;
import com.aldano.sf.model.TaskSelectSeatModel;
import com.aldano.sf.model.TaskSelectSeatResModel;
import com.aldano.sf.model.TaskSelectSeatResSeatModel;
import com.aldano.sf.model.TaskSelectSeatTicketTypeModel;
import com.aldano.sf.model.Triplet;
import com.aldano.sf.service.api.ApiCallback;
import com.aldano.sf.service.api.ApiService;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointParcelableModel;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointPromotionModel;
import com.aldano.sf.ui.mainflow.selectseat.models.PromotionRepository;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatMapNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatMapNormalizer;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedListDTO;
import com.aldano.sf.ui.mainflow.selectseat.models.SeatTypeNormalizedDTO;
import com.aldano.sf.ui.mainflow.selectseat.types.PromotionStatus;
import com.aldano.sf.ui.rewardstatus.model.ListVoucherModel;
import com.aldano.sf.ui.rewardstatus.services.RewardStatusApi;
import com.aldano.sf.util.Common;
import com.aldano.sf.util.Converter;
import com.aldano.sf.util.FirebaseRxUtil;
import com.aldano.sf.util.ListUtils;
import com.aldano.sf.util.OnlineEvent;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.ViewAction;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func6;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class SelectSeatPresenter extends TiPresenter<SelectSeatView> {
    private static final int SEATMAP_MODEL_INX = 0;
    private static final int SEATTYPE_MODEL_INX = 1;
    /**
     * Used by the seat-map loader built in onCreate, which runs outside any attached view and so
     * cannot take a context from the view.
     */
    private final Context applicationContext;
    /**
     * Null for a regular show. When set, the discount list drops the coupon and burn-point
     * sections and shows privileges only for privilege users, and the loader also reads the event
     * movie and event promo detail nodes.
     */
    private final String eventId;
    /**
     * Both URLs are rebuilt from the session key each time waitForSessionId emits, and are read
     * right after by the loader's second switchMap.
     */
    String mSeatMapUrl;
    String mSeatTypeUrl;
    /**
     * Stays null until a select-seat request succeeds; the cancel-order request sends whatever
     * value it holds at that moment.
     */
    String mUserSessionId;
    private Subscription onContinueClickSubscription;
    /**
     * Maps a group of seat types (one seat category of the normalized map) to the seats chosen in
     * it, in the order they were picked. Null until the first seat map reaches
     * updateSelectedSeatMap. Keys are Lists, whose hash depends on their contents, so a key list
     * must not be changed while it sits in the table.
     */
    private Hashtable<List<SeatTypeNormalizedDTO>, Queue<SeatNormalizedDTO>> seatSelectedMap;
    /**
     * ThirtyInch helper: manageViewSubscription ends a subscription when the view detaches,
     * manageSubscription ends it when the presenter is destroyed.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * Both models are overwritten by the Firebase mappers in onCreate on every snapshot;
     * seatMapModel later feeds the max-reserve check on continue.
     */
    private SeatMapModel seatMapModel = null;
    private SeatTypeModel seatTypeModel = null;
    /**
     * Null until the first snapshot is normalized. While null, a new snapshot is normalized
     * without comparing seat statuses first, so no seats are reported as taken by others.
     */
    private SeatMapNormalizedDTO seatMapNormalizedDTO = null;
    /**
     * Cleared and refilled by SeatMapNormalizer.updateSeatStatus on each snapshot; seats in it are
     * deselected in the view unless they also sit in seatContinueMap.
     */
    private List<SeatNormalizedDTO> seatRacingList = new ArrayList<>();
    /**
     * Seats sent in the last select-seat request, each mapped to the status byte it had when sent.
     * A later snapshot or a restore writes these statuses back; any selection change or failed
     * request clears it.
     */
    private HashMap<SeatNormalizedDTO, Byte> seatContinueMap = new HashMap<>();
    /**
     * Gate so the online-event banner is shown at most once while this presenter lives, even if
     * the uid stream emits again.
     */
    private boolean isOnlineEventShown = false;
    /**
     * Null until waitForSessionId first emits; onAttachView treats null as "seat map not loaded
     * yet".
     */
    String mSessionKey = null;
    /**
     * Computed while building the continue request and passed on to the payment screen.
     */
    private boolean isExceedMaxReserve = false;
    /**
     * Subscribed in onCreate. A PublishSubject drops values sent before anyone subscribes, so the
     * session key must be pushed only after onCreate, which onAttachView does.
     */
    private PublishSubject<String> waitForSessionId = PublishSubject.create();
    /**
     * Bridges debounced discount-area events from the view into the loader's combineLatest.
     * Because combineLatest waits for every source, the loader emits no seat map until this
     * subject has emitted at least once.
     */
    private PublishSubject<List<SeatAreaModel>> seatDiscountAreaChangeSubject = PublishSubject.create();
    /**
     * Public flag that setProgressVisibility ORs in, so outside code can hold the spinner on.
     */
    public boolean setLoading = false;
    /**
     * Assigned in onCreate and read by every continue click; it must be set before the first click
     * reaches SubscribeContinueClicked's combineLatest.
     */
    private DatabaseReference settingsReference;
    /**
     * The busy flags are ORed by setProgressVisibility, so one task hiding the spinner does not
     * hide it while another is still running.
     */
    private boolean isCancelOrderBusy = false;
    private boolean isSelectedSeatBusy = false;
    private boolean isLoadSeatmapBusy = false;
    /**
     * True when at least one used discount item carries seats in the last continue request; passed
     * to the payment screen.
     */
    private boolean isSpecialPrice;

    /**
     * True from the moment a continue click is processed until its request fails or is rejected.
     * The loader reads it to decide whether a seat taken by others should raise the warning
     * dialog.
     */
    private boolean isContinueClicked = false;

    /**
     * Set from the view's dismiss event; once true, the expired club-card dialog filter lets no
     * further records through.
     */
    private boolean isSfMovieClubCardExpiredDialogDismissed = false;

    public SelectSeatPresenter(Context context, String eventId) {
        this.applicationContext = context;
        this.eventId = eventId;
    }

    /**
     * Runs on every attach. Each stream below is a view subscription, so it is released on detach
     * and built again on the next attach, while the seat-map loader from onCreate keeps running.
     */
    @Override
    protected void onAttachView(@NonNull SelectSeatView v) {
        super.onAttachView(v);
        final SelectSeatView view = v;

        boolean hasBeenDestroy = view.hasBeenDestroy();
        Timber.d("SelectSeatPresenter onAttachView mSessionKey:" + mSessionKey + ", hasBeenDestroy:" + hasBeenDestroy);
        // A fresh presenter, or a view that was destroyed and rebuilt, needs a full load: clearing
        // seatMapNormalizedDTO makes the next snapshot rebuild the map from scratch, and the
        // session key push starts the loader.
        if (mSessionKey == null || hasBeenDestroy) {
            seatMapNormalizedDTO = null;
            waitForSessionId.onNext(view.getSessionKey());
        }

        InitSubscription(v);
        SubscribeContinueClicked(v);
        SubscriptionGetRestoreSeatSubject(v);
        SubscriptionOnSeatDiscountAreaChanged(v);
        SubscriptionGetOnSeatSelectedFromUserChanged(v);
        SubscriptionOnCancelPromotionId(v);
        SubscriptionOnCancelPromotionListChangedAndFinish(v);
        SubscriptionOnCancelPromotionListChangedAndGoClubCard(v);
        SubscriptionSfMovieClubObservable(v);
        SubscriptionSfMovieClubNeedVerifyObservable(v);
        SubscriptionOnSfMovieClubCardExpiredDialogDismissed(v);
        SubscriptionOnLoadBurnPointPromotionList(v);

        // Pairs the view's session key with each uid emission; combineLatest emits again whenever
        // the uid changes, and switchMap drops an unfinished request for an older uid.
        rxSubscriptionHelper.manageViewSubscription(Observable.combineLatest(Observable.just(view.getSessionKey()),
                SfAuth.uidObservable(view.getContext()).observeOn(Schedulers.io()), new Func2<String, String, Pair<String, String>>() {
                    @Override
                    public Pair<String, String> call(String s, String s2) {
                        return new Pair(s, s2);
                    }
                }).observeOn(Schedulers.io())
                .filter(new Func1<Pair<String, String>, Boolean>() {
                    @Override
                    public Boolean call(Pair<String, String> stringStringPair) {
                        return !isOnlineEventShown;
                    }
                })
                .switchMap(new Func1<Pair<String, String>, Observable<OnlineEventRes>>() {
                    @Override
                    public Observable<OnlineEventRes> call(Pair<String, String> stringStringPair) {
                        // Expects a key shaped "session-event": "1234-56" gives session "1234" and
                        // event "56"; text after a second hyphen is ignored.
                        String[] parts = stringStringPair.first.split("-");
                        String session_key = parts[0];
                        String event_id = parts[1];

                        return OnlineEvent.requestObservable(stringStringPair.second, null, session_key, event_id);
                    }
                })
                .observeOn(Schedulers.io())
                .filter(new Func1<OnlineEventRes, Boolean>() {
                    @Override
                    public Boolean call(OnlineEventRes onlineEventRes) {
                        // Responses that report no success are dropped without any message to the
                        // user.
                        return onlineEventRes.getSuccess();
                    }
                }).subscribe(new Subscriber<OnlineEventRes>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
            }

            @Override
            public void onNext(OnlineEventRes onlineEventRes) {
                // Checked again here because several responses can already be past the earlier
                // filter before the flag is set.
                if (!isOnlineEventShown) {
                    isOnlineEventShown = true;

                    Timber.d(onlineEventRes.toString());

                    OnlineEventData data = onlineEventRes.getData();
                    OnlineEventServiceDetails service_details = onlineEventRes.getService_details();
                    // The image comes from the event data when present, otherwise from the service
                    // details; with neither, nothing is shown.
                    String event_image_url = null;
                    if (data != null)
                        event_image_url = data.getEvent_image_url();
                    else if (service_details != null)
                        event_image_url = service_details.getService_img();

                    if (event_image_url != null) {
                        // The second argument says whether service details exist, and the group id
                        // falls back to 0 when the details or the id are missing.
                        view.showOnlineEvent(event_image_url, service_details == null ? false : true, service_details == null ? 0 : service_details.getService_group_id() == null ? 0 : service_details.getService_group_id());
                    }
                }
            }
        }));

        // Each event is a seat type plus a count sign: a value above 0 selects one more seat of
        // that type's group, anything else deselects one. Runs on the io scheduler and reads the
        // loaded map, so it assumes seatSelectedMap and seatMapNormalizedDTO are already set.
        rxSubscriptionHelper.manageViewSubscription(view.onEventSeatSelected()
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<Pair<SeatTypeNormalizedDTO, Integer>>() {
                    @Override
                    public void call(Pair<SeatTypeNormalizedDTO, Integer> seatTypeNormalizedDTOIntegerPair) {
                        SeatTypeNormalizedDTO seatTypeNormalizedDTOFind = seatTypeNormalizedDTOIntegerPair.first;
                        int onSelect = seatTypeNormalizedDTOIntegerPair.second;
                        boolean isSelect = onSelect > 0 ? true : false;

                        List<SeatTypeNormalizedDTO> seatTypeNormalizedDTOKey = null;
                        // Finds the seat-type group that contains the tapped type; if no group has
                        // it, no seat changes but the view is still notified and an update is
                        // requested.
                        for (List<SeatTypeNormalizedDTO> seatTypeNormalizedDTOList : seatSelectedMap.keySet()) {
                            if (seatTypeNormalizedDTOList.contains(seatTypeNormalizedDTOFind)) {
                                seatTypeNormalizedDTOKey = seatTypeNormalizedDTOList;
                                break;
                            }
                        }

                        if (seatTypeNormalizedDTOKey != null) {
                            Queue<SeatNormalizedDTO> seatNormalizedDTOCurrent = seatSelectedMap.get(seatTypeNormalizedDTOKey);

                            // A group seen for the first time gets an empty queue so the add below
                            // has a target.
                            if (seatNormalizedDTOCurrent == null) {
                                seatNormalizedDTOCurrent = new LinkedList<>();
                                seatSelectedMap.put(seatTypeNormalizedDTOKey, seatNormalizedDTOCurrent);
                            }

                            SeatNormalizedDTO seatNormalizedDTOFind = null;
                            // Looks for a seat in one of the four listed status codes, in the same
                            // group, whose selected flag is the opposite of the request, so
                            // selecting picks a free seat and deselecting picks a chosen one.
                            for (SeatNormalizedDTO[] seats : seatMapNormalizedDTO.getSeats()) {
                                for (SeatNormalizedDTO seat : seats) {
                                    if ((seat.getStatus() == 76 || seat.getStatus() == 83 || seat.getStatus() == 77 || seat.getStatus() == 82)
                                            && seat.getSeatType() != null
                                            && seat.getSeatType().equals(seatTypeNormalizedDTOKey)
                                            && seat.isSelected() != isSelect) {
                                        seatNormalizedDTOFind = seat;
                                        break;
                                    }
                                }
                            }

                            if (seatNormalizedDTOFind != null) {
                                seatNormalizedDTOFind.setSelected(isSelect);
                                if (isSelect) {
                                    boolean found = false;
                                    // Guards against adding the same seat twice to the queue.
                                    for (SeatNormalizedDTO seatNormalizedDTO : seatNormalizedDTOCurrent) {
                                        found = seatNormalizedDTO.equals(seatNormalizedDTOFind);
                                        if (found)
                                            break;
                                    }
                                    if (found == false)
                                        seatNormalizedDTOCurrent.add(seatNormalizedDTOFind);
                                } else {
                                    seatNormalizedDTOCurrent.remove(seatNormalizedDTOFind);
                                }

                            }
                        }

                        // The view gets the same table instance, not a copy.
                        view.seatSelectedChanged(seatSelectedMap);

                        // Any selection change makes the last submitted set stale, so its saved
                        // statuses must not be restored later.
                        seatContinueMap.clear();

                        seatMapUpdate(view.getSessionKey());
                    }
                }).subscribe(new Subscriber<Pair<SeatTypeNormalizedDTO, Integer>>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Pair<SeatTypeNormalizedDTO, Integer> seatTypeModelNormalizedDTOIntegerPair) {

                    }
                }));


    }

    /**
     * Sends cancel-order requests built from the current session key, the user session id from the
     * last successful select, and the event type's value. switchMap drops the result of an earlier
     * request when a new cancel arrives, and any non-null response redraws the seat map.
     */
    private void InitSubscription(SelectSeatView view) {
        rxSubscriptionHelper.manageViewSubscription(
                view.onCancelOrder().switchMap(eventType -> {
                    TaskCancelOrderModel taskCancelOrderModel = new TaskCancelOrderModel();
                    taskCancelOrderModel.setSession_key(mSessionKey);
                    taskCancelOrderModel.setUser_session_id(mUserSessionId);
                    taskCancelOrderModel.setEvent(eventType.getValue());
                    Timber.d(taskCancelOrderModel.toString());
                    return TaskUtil.taskCancelOrder(taskCancelOrderModel);
                }).subscribe(new Subscriber<TaskBasicResModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends this subscription, so later cancel events are ignored
                        // until the view attaches again.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(TaskBasicResModel taskBasicResModel) {
                        if (taskBasicResModel != null) {
                            Timber.d(taskBasicResModel.toString());
                            view.invalidateSeatmap();
                        }
                    }
                }));
    }

    /**
     * Undoes a submitted continue: clears the in-progress flag, writes back each saved status and
     * marks the seat selected again, then redraws once after the loop.
     */
    private void SubscriptionGetRestoreSeatSubject(SelectSeatView view) {
        rxSubscriptionHelper.manageViewSubscription(view.getRestoreSeatSubject().subscribe(v -> {
            isContinueClicked = false;
            Timber.d("restoreSeatObservable isContinueClicked = false;");

            for (SeatNormalizedDTO seatNormalizedDTO : seatContinueMap.keySet()) {
                seatNormalizedDTO.setStatus(seatContinueMap.get(seatNormalizedDTO).byteValue());
                view.updateSelectedSeat(seatNormalizedDTO, true);
            }
            view.invalidateSeatmap();
        }));
    }

    /**
     * Area events are compared with the previous one, then throttleWithTimeout waits for 100 ms
     * with no new event before forwarding the last one to the loader's subject, so bursts of
     * changes cause one reload.
     */
    private void SubscriptionOnSeatDiscountAreaChanged(SelectSeatView view) {
        rxSubscriptionHelper.manageViewSubscriptions(
                view.onSeatDiscountAreaChanged()
                        .observeOn(Schedulers.computation())
                        .distinctUntilChanged()
                        .throttleWithTimeout(100, TimeUnit.MILLISECONDS)
                        .subscribe(seatAreaModels -> {
                            seatDiscountAreaChangeSubject.onNext(seatAreaModels);
                        }),
                Observable.combineLatest(view.onRecogListChanged().onBackpressureLatest().distinctUntilChanged(),
                        SfAuth.isAnonymousObservable(view.getContext()).observeOn(Schedulers.io()).distinctUntilChanged(),
                        view.isSfPrivilegeChanged().startWith(view.isSfPrivilege()).distinctUntilChanged(), Triplet::new
                ).observeOn(Schedulers.io()).switchMap(new Func1<Triplet<List<SeatDiscountItemModel>, Boolean, Boolean>, Observable<List<SeatDiscountModel>>>() {
                    @Override
                    public Observable<List<SeatDiscountModel>> call(Triplet<List<SeatDiscountItemModel>, Boolean, Boolean> triplet) {
                        List<SeatDiscountModel> resultList = new ArrayList<>();
                        // The split groups items by discount type; a type with no items may come
                        // back as null, hence the null checks below.
                        Map<SeatDiscountType, List<SeatDiscountItemModel>> map = ListUtils.splitSeatDiscountItemModelList(triplet.getFirst());

                        //Promotion
                        List<SeatDiscountItemModel> seatDiscountItemModelPromotionList = map.get(SeatDiscountType.PROMOTION);

                        // Privileges appear for regular shows, or for events when the view reports
                        // a privilege user; the header is ADD when empty and EDIT otherwise.
                        if (eventId == null || triplet.getThird().booleanValue() == true) {
                            //Privilege
                            List<SeatDiscountItemModel> privilegeItemList = map.get(SeatDiscountType.PRIVILEGE);

                            resultList.add(new SeatDiscountHeaderModel(SeatDiscountType.PRIVILEGE, privilegeItemList == null || privilegeItemList.size() == 0 ? SeatDiscountHeaderAction.ADD : SeatDiscountHeaderAction.EDIT));
                            if (privilegeItemList != null && privilegeItemList.size() > 0) {
                                resultList.addAll(privilegeItemList);
                            }
                        }

                        // Coupons appear only for regular shows and only for signed-in,
                        // non-anonymous users.
                        if (eventId == null && triplet.getSecond().booleanValue() == false) {
                            //Coupon
                            List<SeatDiscountItemModel> couponItemList = map.get(SeatDiscountType.COUPON);
                            resultList.add(new SeatDiscountHeaderModel(SeatDiscountType.COUPON, couponItemList == null || couponItemList.size() == 0 ? SeatDiscountHeaderAction.ADD : SeatDiscountHeaderAction.EDIT));
                            if (couponItemList != null && couponItemList.size() > 0) {
                                resultList.addAll(couponItemList);
                            }

                        }
                        //promotion add here
                        resultList.add(new SeatDiscountHeaderModel(SeatDiscountType.PROMOTION, SeatDiscountHeaderAction.ADD));

                        // Burn-point items get no header and sit between the promotion header and
                        // the promotion items.
                        if (eventId == null) {
                            //Burnpoint
                            List<SeatDiscountItemModel> burnpointItemList = map.get(SeatDiscountType.BURNPOINT);
                            if (burnpointItemList != null && burnpointItemList.size() > 0) {
                                resultList.addAll(burnpointItemList);
                            }
                        }

                        //Promotion list
                        if (seatDiscountItemModelPromotionList != null && seatDiscountItemModelPromotionList.size() > 0) {
                            resultList.addAll(seatDiscountItemModelPromotionList);
                        }

                        return Observable.just(resultList);
                    }
                }).subscribe(list -> view.setNewSeatDiscountList(list))
        );
    }

    /**
     * A user-made selection change invalidates the last submitted set and asks the server to
     * refresh the seat map.
     */
    private void SubscriptionGetOnSeatSelectedFromUserChanged(SelectSeatView view) {
        rxSubscriptionHelper.manageViewSubscription(view.getOnSeatSelectedFromUserChanged().subscribe(seatAreaModels -> {
            seatContinueMap.clear();
            seatMapUpdate(view.getSessionKey());
        }));
    }

    /**
     * Cancels one promotion by id. Task errors become an empty stream, so the subscription
     * survives them; a response reporting failure hides progress, shows its reason and is filtered
     * out, and a success removes the promotion from the view and resends the current selection.
     */
    private void SubscriptionOnCancelPromotionId(SelectSeatView view) {
        rxSubscriptionHelper.manageViewSubscription(view.onCancelPromotionId()
                .switchMap(id -> {
                            view.setProgressVisibility(true);

                            return TaskUtil.taskCancelPromoCode(new TaskCancelPromoCodeReq(id))
                                    .onErrorResumeNext(Observable.empty());
                        }
                ).filter(taskCancelPromoCodeRes -> {
                    if (taskCancelPromoCodeRes.isSuccess() == false) {
                        view.setProgressVisibility(false);
                        view.showMessageDialog(taskCancelPromoCodeRes.getReason());
                    }
                    return taskCancelPromoCodeRes.isSuccess();
                })
                .subscribe(new Subscriber<TaskCancelPromoCodeRes>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   Timber.e(e);
                                   view.setProgressVisibility(false);
                                   if (e instanceof RxFirebaseDataException
                                           && ((RxFirebaseDataException) e).getError().getCode() == DatabaseError.PERMISSION_DENIED) {
                                       view.showPermissionDenied();
                                   } else {
                                       view.showMessageDialog(new StringLanguage(e.getMessage()));
                                   }
                               }

                               @Override
                               public void onNext(TaskCancelPromoCodeRes taskCancelPromoCodeRes) {
                                   view.removePromotionId(taskCancelPromoCodeRes.getPromo_session_id());
                                   view.seatSelectedChanged(seatSelectedMap);
                                   view.setProgressVisibility(false);
                               }
                           }
                ));
    }

    /**
     * view.finish runs when the cancel request is subscribed, so the screen closes without waiting
     * for the response, which is only logged.
     */
    private void SubscriptionOnCancelPromotionListChangedAndFinish(SelectSeatView view) {
        rxSubscriptionHelper.manageViewSubscription(view.onCancelPromotionListChangedAndFinish()
                .switchMap(id -> {
                    view.setProgressVisibility(true);
                    return TaskUtil.taskCancelPromoList(new TaskCancelPromoListReq(id))
                            .doOnSubscribe(() -> view.finish());
                })
                .subscribe(new Subscriber<TaskBasicResModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(TaskBasicResModel taskCancelPromoListRes) {
                        Timber.d(taskCancelPromoListRes.getReason().getEn());
                    }
                }));
    }

    /**
     * Same as the finish flow, except the club-card screen opens as the cancel request starts.
     */
    private void SubscriptionOnCancelPromotionListChangedAndGoClubCard(SelectSeatView view) {
        rxSubscriptionHelper.manageViewSubscription(view.onCancelPromotionListChangedAndGoClubCard()
                .switchMap(id -> {
                    view.setProgressVisibility(true);
                    return TaskUtil.taskCancelPromoList(new TaskCancelPromoListReq(id))
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    view.goToClubCard();
                                }
                            });
                })
                .subscribe(new Subscriber<TaskBasicResModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(TaskBasicResModel taskCancelPromoListRes) {
                        Timber.d(taskCancelPromoListRes.getReason().getEn());
                    }
                }));
    }

    /**
     * Shows the expired club-card dialog only for an expired club record, while the user has not
     * dismissed it, and only if the user's own dont_show_sfm_expired_dialog flag is null or false.
     * Each stage uses switchMap, so a new record or uid replaces the older lookup.
     */
    private void SubscriptionSfMovieClubObservable(SelectSeatView view) {
        rxSubscriptionHelper.manageViewSubscription(sfMovieClubObservable(view.getContext())
                .observeOn(Schedulers.io())
                .filter(sfMovieClub -> sfMovieClub != null && sfMovieClub.isExpired() && isSfMovieClubCardExpiredDialogDismissed == false)
                .switchMap(sfMovieClub -> SfAuth.uidObservable(view.getContext()))
                .filter(uid -> uid != null)
                .switchMap(s -> {
                    String url = "/users/" + s + "/dont_show_sfm_expired_dialog";
                    return FirebaseRxUtil.observeValueEvent(FirebaseDatabase.getInstance().getReference(url), Boolean.class);
                })
                .filter(dontShowSfMovieClubExpiredDialog -> dontShowSfMovieClubExpiredDialog == null || dontShowSfMovieClubExpiredDialog == false)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are swallowed and end this stream until the next attach.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        view.showClubCardExpiredDialog();
                    }
                }));

    }

    private void SubscriptionOnSfMovieClubCardExpiredDialogDismissed(SelectSeatView view) {
        rxSubscriptionHelper.manageViewSubscription(view.onSfMovieClubCardExpiredDialogDismissed()
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Stored so the filter above drops later club records once the dialog has
                        // been dismissed.
                        isSfMovieClubCardExpiredDialogDismissed = aBoolean;
                    }
                }));
    }

    private void SubscriptionSfMovieClubNeedVerifyObservable(SelectSeatView view) {
        rxSubscriptionHelper.manageViewSubscription(sfMovieClubObservable(view.getContext())
                .observeOn(Schedulers.io())
                .filter(sfMovieClub -> sfMovieClub != null && sfMovieClub.getCardStatus() == 4)
                .subscribe(new Subscriber<SfMovieClub>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SfMovieClub sfMovieClub) {
                        view.showClubCardNeedVerify();
                    }
                }));
    }

    /**
     * For signed-in, non-anonymous users only: loads the user's voucher list, keeps active type
     * "B" entries not already in the view, sorts them by end date and applies each as a promo code
     * one after another, adding each result to the view's burn-point list.
     */
    private void SubscriptionOnLoadBurnPointPromotionList(SelectSeatView view) {
        rxSubscriptionHelper.manageViewSubscription(SfAuth.isAnonymousObservable(view.getContext())
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return !aBoolean;
                    }
                })
                .switchMap(new Func1<Boolean, Observable<String>>() {
                    @Override
                    public Observable<String> call(Boolean aBoolean) {
                        return SfAuth.uidObservable(view.getContext());
                    }
                })
                .switchMap(new Func1<String, Observable<List<BurnpointPromotionModel>>>() {
                    @Override
                    public Observable<List<BurnpointPromotionModel>> call(String uid) {
                        // Progress turns on here, off once sorting is done, then on and off again
                        // for each voucher being applied.
                        view.setProgressVisibility(true);
                        // Wraps the callback-style call in an Observable: success emits one list
                        // and completes, fail emits an error, which ends this whole chain and
                        // reaches the subscriber's onError.
                        return Observable.create(listEmitter -> {
                            ApiService.Companion.initEndPoint()
                                    .create(RewardStatusApi.class)
                                    .getListVoucher(uid, "0", "admin", "YOUR_PASSWORD")
                                    .enqueue(new ApiCallback<ListVoucherModel>() {
                                        @Override
                                        public void success(ListVoucherModel data) {
                                            List<BurnpointPromotionModel> burnpointPromotionModelList = new ArrayList<>();
                                            if (data.getBody() != null
                                                    && data.getBody().getData() != null
                                                    && data.getBody().getData().getPartnerCode() != null) {
                                                for (ListVoucherModel.Body.Data.PartnerCode partnerCode : data.getBody().getData().getPartnerCode()) {
                                                    // Status matching ignores case, so "Active" and
                                                    // "ACTIVE" both count; any other value is treated as
                                                    // inactive and skipped.
                                                    PromotionStatus status = partnerCode.getStatus().equalsIgnoreCase("active") ? PromotionStatus.ACTIVE : PromotionStatus.INACTIVE;
                                                    if (status.equals(PromotionStatus.ACTIVE)) {
                                                        if (partnerCode.getPartnerType().equals("B")) {
                                                            // Only the first partner code of each entry is kept;
                                                            // a null code list throws here.
                                                            burnpointPromotionModelList.add(new BurnpointPromotionModel(Objects.requireNonNull(partnerCode.getPartnerCode()).get(0), partnerCode.getPartnerType(), partnerCode.getPromotionID(), status,
                                                                    partnerCode.getCodeQTY(), partnerCode.getSeat_qty(), partnerCode.getStart(), partnerCode.getEnd(), partnerCode.getName().getEn(), partnerCode.getName().getTh(), partnerCode.is_expired(), partnerCode.is_available(), partnerCode));
                                                        }
                                                    }
                                                }
                                            }
                                            listEmitter.onNext(burnpointPromotionModelList);
                                            listEmitter.onCompleted();
                                        }

                                        @Override
                                        public void fail(String code, String msg) {
                                            listEmitter.onError(new Throwable(msg));
                                        }
                                    });
                        }, Emitter.BackpressureMode.LATEST);
                    }
                })
                .switchMap(new Func1<List<BurnpointPromotionModel>, Observable<List<BurnpointPromotionModel>>>() {
                    @Override
                    public Observable<List<BurnpointPromotionModel>> call(List<BurnpointPromotionModel> burnpointPromotionModelList) {
                        // Drops vouchers whose partner code the view already holds, so a second
                        // run does not apply the same voucher again.
                        for (BurnpointParcelableModel burnpointParcelableModel : view.getBurnpointParcelableModelList()) {
                            Iterator<BurnpointPromotionModel> iterator = burnpointPromotionModelList.iterator();
                            while (iterator.hasNext()) {
                                BurnpointPromotionModel burnpointPromotionModel = iterator.next();
                                if (burnpointParcelableModel.partnerCode.equals(burnpointPromotionModel.partnerCode)) {
                                    iterator.remove();
                                }
                            }
                        }
                        return Observable.just(burnpointPromotionModelList);
                    }
                })
                .switchMap(new Func1<List<BurnpointPromotionModel>, Observable<BurnpointPromotionModel>>() {
                    @Override
                    public Observable<BurnpointPromotionModel> call(List<BurnpointPromotionModel> burnpointPromotionModelList) {
                        List<BurnpointPromotionModel> sortedList = new ArrayList<>(burnpointPromotionModelList);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("en"));
                        Collections.sort(sortedList, new Comparator<BurnpointPromotionModel>() {
                            // This sorts by end date, earliest first. Equal dates compare as 0,
                            // and a date that fails to parse sorts last.
                            @Override
                            public int compare(BurnpointPromotionModel o1, BurnpointPromotionModel o2) {
                                return Long.compare(PromotionRepository.parseEndTime(dateFormat, o1.endDate),
                                        PromotionRepository.parseEndTime(dateFormat, o2.endDate));
                            }
                        });
                        view.setProgressVisibility(false);
                        // Emits the sorted vouchers one at a time into the concatMap below.
                        return Observable.from(sortedList);
                    }
                })
                .concatMap(new Func1<BurnpointPromotionModel, Observable<BurnpointParcelableModel>>() {
                    @Override
                    public Observable<BurnpointParcelableModel> call(BurnpointPromotionModel burnpointPromotionModel) {
                        view.setProgressVisibility(true);
                        String sessionKey = view.getSessionKey();
                        // first() takes only the current uid, so the request is sent once per
                        // voucher.
                        return SfAuth.uidObservable(view.getContext())
                                .first()
                                .switchMap(new Func1<String, Observable<TaskApplyPromoCodeResModel>>() {
                                    @Override
                                    public Observable<TaskApplyPromoCodeResModel> call(String uid) {
                                        return TaskUtil.taskApplyPromoCode(new TaskApplyPromoCodeReqModel(sessionKey,
                                                burnpointPromotionModel.partnerCode,
                                                burnpointPromotionModel.promotionID,
                                                uid,
                                                view.getPromoListSessionId(),
                                                "V"));
                                    }
                                })
                                .first()
                                .switchMap(new Func1<TaskApplyPromoCodeResModel, Observable<BurnpointParcelableModel>>() {
                                    @Override
                                    public Observable<BurnpointParcelableModel> call(TaskApplyPromoCodeResModel taskApplyPromoCodeResModel) {
                                        // The first response fills the promo list session id;
                                        // later responses leave it as it is.
                                        if (view.getPromoListSessionId() == null) {
                                            view.setPromoListSessionId(taskApplyPromoCodeResModel.getPromo_list_session_id());
                                        }
                                        List<SeatAreaModel> seatAreaModelList = taskApplyPromoCodeResModel.getAreas();

                                        if (seatAreaModelList != null) {
                                            // Every ticket type in the returned areas is tagged
                                            // with this response's promo session id, both as recog
                                            // id and as promo session id.
                                            for (SeatAreaModel seatAreaModel : seatAreaModelList) {
                                                Timber.d("area code: %s", seatAreaModel.getCode());
                                                for (SeatTicketTypeModel ticketTypeModel : seatAreaModel.getTicket_types()) {
                                                    Timber.d("ticket price: %s", ticketTypeModel.getPrice());
                                                    ticketTypeModel.setRecog_id(taskApplyPromoCodeResModel.getPromo_session_id());
                                                    ticketTypeModel.setPromo_session_id(taskApplyPromoCodeResModel.getPromo_session_id());
                                                }
                                            }
                                        }

                                        // A copy is taken, with an empty list when the response
                                        // carries no areas.
                                        ArrayList<SeatAreaModel> seatAreaModels = seatAreaModelList == null ? new ArrayList<>() : new ArrayList<>(seatAreaModelList);
                                        List<SeatDiscountItemModel> seatDiscountItemModelList = new ArrayList<>();
                                        // Builds a single burn-point discount item. A failed apply
                                        // gets ids of -1 and the status "Expired"; codeQuantity
                                        // must parse as an integer.
                                        seatDiscountItemModelList.add(
                                                new SeatDiscountItemModel(SeatDiscountItemType.BURNPOINT,
                                                        SeatDiscountType.BURNPOINT,
                                                        new PrivilegeRecogModel(new StringLanguage(burnpointPromotionModel.nameEN, burnpointPromotionModel.nameTH),
                                                                taskApplyPromoCodeResModel.isSuccess() ? taskApplyPromoCodeResModel.getPromo_session_id() : -1,
                                                                taskApplyPromoCodeResModel.isSuccess() ? taskApplyPromoCodeResModel.getPromo_session_id() : -1,
                                                                Integer.parseInt(burnpointPromotionModel.codeQuantity),
                                                                Integer.parseInt(burnpointPromotionModel.codeQuantity),
                                                                taskApplyPromoCodeResModel.isSuccess() ? "Active" : "Expired",
                                                                new StringLanguage(burnpointPromotionModel.nameEN, burnpointPromotionModel.nameTH),
                                                                "gift",
                                                                null,
                                                                false,
                                                                0,
                                                                burnpointPromotionModel.partnerType,
                                                                burnpointPromotionModel.promotionID,
                                                                null,
                                                                0,
                                                                burnpointPromotionModel,
                                                                null,
                                                                null),
                                                        Integer.parseInt(burnpointPromotionModel.codeQuantity),
                                                        0,
                                                        null,
                                                        null
                                                ));

                                        BurnpointParcelableModel burnpointParcelableModel = new BurnpointParcelableModel(
                                                burnpointPromotionModel.partnerCode,
                                                seatDiscountItemModelList,
                                                seatAreaModels,
                                                taskApplyPromoCodeResModel.isSuccess() ?
                                                        PromotionStatus.APPLIED.toString() :
                                                        PromotionStatus.EXPIRED.toString()
                                        );
                                        return Observable.just(burnpointParcelableModel);
                                    }

                                })
                                .onErrorReturn(new Func1<Throwable, BurnpointParcelableModel>() {
                                    @Override
                                    public BurnpointParcelableModel call(Throwable throwable) {

                                        burnpointPromotionModel.isActive = false;

                                        List<SeatDiscountItemModel> seatDiscountItemModelList = new ArrayList<>();
                                        seatDiscountItemModelList.add(
                                                new SeatDiscountItemModel(SeatDiscountItemType.BURNPOINT,
                                                        SeatDiscountType.BURNPOINT,
                                                        new PrivilegeRecogModel(new StringLanguage(burnpointPromotionModel.nameEN, burnpointPromotionModel.nameTH),
                                                                -1,
                                                                -1,
                                                                Integer.parseInt(burnpointPromotionModel.codeQuantity),
                                                                Integer.parseInt(burnpointPromotionModel.codeQuantity),
                                                                "Expired",
                                                                new StringLanguage(burnpointPromotionModel.nameEN, burnpointPromotionModel.nameTH),
                                                                "gift",
                                                                null,
                                                                false,
                                                                0,
                                                                burnpointPromotionModel.partnerType,
                                                                burnpointPromotionModel.promotionID,
                                                                null,
                                                                0,
                                                                burnpointPromotionModel,
                                                                null,
                                                                null),
                                                        Integer.parseInt(burnpointPromotionModel.codeQuantity),
                                                        0,
                                                        null,
                                                        null
                                                ));
                                        return new BurnpointParcelableModel(
                                                burnpointPromotionModel.partnerCode,
                                                seatDiscountItemModelList,
                                                new ArrayList<>(),
                                                PromotionStatus.EXPIRED.toString()
                                        );
                                    }
                                });
                    }
                })
                .filter(new Func1<BurnpointParcelableModel, Boolean>() {
                    @Override
                    public Boolean call(BurnpointParcelableModel burnpointParcelableModel) {

                        ArrayList<BurnpointParcelableModel> burnpointParcelableModelArrayList = view.getBurnpointParcelableModelList();

                        //not found add new one
                        if (burnpointParcelableModelArrayList.size() == 0) {
                            return true;
                        } else {
                            boolean isFound = false;
                            outer:
                            for (BurnpointParcelableModel item : burnpointParcelableModelArrayList) {
                                if (item.partnerCode.equals(burnpointParcelableModel.partnerCode)) {
                                    //found dont add
                                    isFound = true;
                                    break outer;
                                }
                            }
                            return !isFound;
                        }
                    }
                })
                .switchMap(new Func1<BurnpointParcelableModel, Observable<List<BurnpointParcelableModel>>>() {
                    @Override
                    public Observable<List<BurnpointParcelableModel>> call(BurnpointParcelableModel burnpointParcelableModel) {
                        ArrayList<BurnpointParcelableModel> burnpointParcelableModelArrayList = view.getBurnpointParcelableModelList();
                        burnpointParcelableModelArrayList.add(burnpointParcelableModel);
                        return Observable.just(burnpointParcelableModelArrayList);
                    }
                })
                .subscribe(new Subscriber<List<BurnpointParcelableModel>>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("burnpointParcelableModel onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("burnpointParcelableModel onError");
                        view.setProgressVisibility(false);
                    }

                    @Override
                    public void onNext(List<BurnpointParcelableModel> burnpointParcelableModels) {
                        Timber.d("burnpointParcelableModel onNext");
                        view.setProgressVisibility(false);
                        // The view receives a copy of the accumulated list.
                        view.UpdateBurnpointList(new ArrayList<>(burnpointParcelableModels));
                    }
                })
        );
    }

    /**
     * Checks each row against the settings' seat_rules regex. A row becomes '_' plus one char per
     * seat ('X' if selected, else the status byte as a char) plus '_'. Example: three seats with
     * only the middle one selected gives '_', the first seat's status char, 'X', the third seat's
     * status char, '_'. Any find() match rejects the selection; a missing map also returns false.
     */
    private boolean validateSeatSelected(SettingsApi settings) {
        if (seatMapNormalizedDTO == null)
            return false;
        final String regex = settings.getSeat_rules();

        SeatNormalizedDTO[][] seatNormalizedDTOs = seatMapNormalizedDTO.getSeats();

        StringBuilder sb = new StringBuilder();
        for (int row = 0; row < seatMapNormalizedDTO.getRowCount(); row++) {
            sb.delete(0, sb.length());
            // The '_' at both ends lets a rule match against a row's edge.
            sb.append('_');
            for (int col = 0; col < seatMapNormalizedDTO.getColumnCount(); col++) {
                SeatNormalizedDTO seat = seatNormalizedDTOs[row][col];

                if (seat.isSelected()) {
                    sb.append('X');
                } else {
                    sb.append((char) seat.getStatus());
                }
            }

            sb.append('_');
            String test = sb.toString();
            if (Pattern.compile(regex).matcher(test).find()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each click combines the live settings, club record and non-null uid into a request. The
     * inner callback runs on whichever source emits last, and the result is stored in a field and
     * also handed to the view-subscription handler.
     */
    private void SubscribeContinueClicked(SelectSeatView view) {
        // The inner combineLatest takes only its first combined value, so the request is built
        // once per click.
        onContinueClickSubscription = view.onContinueClicked().switchMap(clicked -> Observable.combineLatest(
                FirebaseRxUtil.observeValueEvent(settingsReference, SettingsApi.class),
                sfMovieClubObservable(view.getContext()),
                SfAuth.uidObservable(view.getContext()).observeOn(Schedulers.io()).filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String aBoolean) {
                        return aBoolean != null;
                    }
                }),
                new Func3<SettingsApi, SfMovieClub, String, Pair<TaskSelectSeatModel, String>>() {

                    @Override
                    public Pair<TaskSelectSeatModel, String> call(SettingsApi settings, SfMovieClub sfMovieClub, String s) {
                        // Set before validation so a snapshot arriving mid-build does not show the
                        // seats-taken dialog.
                        isContinueClicked = true;
                        Timber.d("subscribeContinueClicked isContinueClicked = true;");

                        boolean valid = validateSeatSelected(settings);
                        if (valid == false) {
                            view.showMessageDialog(new StringLanguage("Please select seats with at least a two-seat gap.", "กรุณาเว้นที่นั่งเป็นคู่"));
                            isContinueClicked = false;
                            Timber.d("subscribeContinueClicked.validateSeatSelected fail isContinueClicked = false;");
                            // Null means the row pattern failed; the next switchMap turns it into
                            // an error.
                            return null;
                        }

                        // Refilled below with the seats about to be sent.
                        seatContinueMap.clear();

                        isSelectedSeatBusy = true;
                        setProgressVisibility(view, true);
                        TaskSelectSeatModel taskSelectSeatModel = new TaskSelectSeatModel();
                        taskSelectSeatModel.setSession_key(mSessionKey);
                        taskSelectSeatModel.setUser_key(s);
                        taskSelectSeatModel.setClient("and");
                        taskSelectSeatModel.setApp_v("4.20.2(11068)");
                        taskSelectSeatModel.setDevice_model(Build.MODEL);
                        taskSelectSeatModel.setPromo_list_session_id(view.getPromoListSessionId());
                        // "no_seat" requests send ticket types only; seats are left out at the
                        // end.
                        taskSelectSeatModel.setType(view.isNoSeatPlan() ? "no_seat" : "normal");


                        List<TaskSelectSeatDetailModel> seats = new ArrayList<>();
                        List<TaskSelectSeatTicketTypeModel> ticketTypes = new ArrayList<>();

                        // Without a seat plan the presenter's own selection is used, otherwise the
                        // view's selected map; both go through generatePreparedAreaMap.
                        Hashtable<List<SeatTypeNormalizedDTO>, List<SeatNormalizedDTO>> availableMap = SeatMapNormalizer.generatePreparedAreaMap(view.isNoSeatPlan() ? seatSelectedMap : view.getSelectedSeatMap());
                        String promotionId = null;

                        List<SeatDiscountItemModel> seatDiscountItemModelList = view.getRecogList();
                        // The used discount items carry the seats assigned to them; isSpecialPrice
                        // is true when any of them has seats.
                        List<SeatDiscountItemModel> usedRecogList = SeatMapNormalizer.collectSeatToRecog(seatDiscountItemModelList, availableMap);
                        isSpecialPrice = isRecogListInUsed(usedRecogList);
                        // Each seat held by a discount item is sent with that item's seat type
                        // codes, and its status is saved for restoring.
                        for (SeatDiscountItemModel recog : usedRecogList) {
                            List<SeatNormalizedListDTO> seatNormalizedListDTOList = recog.getSeatList();
                            Hashtable<SeatTypeNormalizedDTO, Integer> seatSize = new Hashtable<>();
                            for (SeatNormalizedListDTO seatNormalizedListDTO : seatNormalizedListDTOList) {
                                SeatTypeNormalizedDTO seatTypeNormalizedDTOLimitKey = seatNormalizedListDTO.getSeatType();
                                for (SeatNormalizedDTO seatNormalizedDTO : seatNormalizedListDTO.getList()) {
                                    TaskSelectSeatDetailModel taskSelectSeatDetailModel = new TaskSelectSeatDetailModel();
                                    taskSelectSeatDetailModel.setCol(seatNormalizedDTO.getColumn());
                                    taskSelectSeatDetailModel.setRow(seatNormalizedDTO.getRow());
                                    taskSelectSeatDetailModel.setArea_number(seatTypeNormalizedDTOLimitKey.getAreaNo());
                                    taskSelectSeatDetailModel.setArea_code(seatTypeNormalizedDTOLimitKey.getAreaCode());
                                    taskSelectSeatDetailModel.setTicket_type_code(seatTypeNormalizedDTOLimitKey.getTicketTypeCode());
                                    seats.add(taskSelectSeatDetailModel);

                                    seatContinueMap.put(seatNormalizedDTO, seatNormalizedDTO.getStatus());
                                }
                                // seatSize counts the seat lists of each seat type; each count
                                // becomes one ticket-type entry carrying the item's gift id.
                                Integer totalSize = seatSize.get(seatTypeNormalizedDTOLimitKey);
                                if (totalSize == null)
                                    totalSize = 0;
                                seatSize.put(seatTypeNormalizedDTOLimitKey, totalSize + 1);
                            }
                            for (SeatTypeNormalizedDTO seatTypeNormalizedDTO : seatSize.keySet()) {
                                TaskSelectSeatTicketTypeModel taskSelectSeatTicketTypeModel = new TaskSelectSeatTicketTypeModel();
                                taskSelectSeatTicketTypeModel.setTicket_type_code(seatTypeNormalizedDTO.getTicketTypeCode());
                                taskSelectSeatTicketTypeModel.setQty(seatSize.get(seatTypeNormalizedDTO));
                                taskSelectSeatTicketTypeModel.setIs_special_price(seatTypeNormalizedDTO.getIs_special_price());
                                taskSelectSeatTicketTypeModel.setPromo_session_id(seatTypeNormalizedDTO.getPromo_session_id());
                                taskSelectSeatTicketTypeModel.setArea_code(seatTypeNormalizedDTO.getAreaCode());
                                taskSelectSeatTicketTypeModel.setGift_id(recog.getPrivilegeRecogModel().getGift_id());
                                ticketTypes.add(taskSelectSeatTicketTypeModel);
                            }

                            // When several items qualify, the last one with a promotion id and at
                            // least one seat list decides promotionId.
                            if (recog.getPromotionId() != null && seatNormalizedListDTOList.size() > 0) {
                                promotionId = recog.getPromotionId();
                            }
                        }


                        int normalSeats = 0;

                        for (List<SeatTypeNormalizedDTO> seatTypeList : availableMap.keySet()) {
                            List<SeatNormalizedDTO> seatList = availableMap.get(seatTypeList);
                            if (seatList.size() <= 0)
                                continue;

                            // normalSeats counts every seat in non-empty groups, including groups
                            // whose seat type cannot be chosen below.
                            normalSeats += seatList.size();

                            // The club record's validity steers which type in the group is chosen;
                            // a null result leaves that group out of the request.
                            SeatTypeNormalizedDTO seatType = SeatMapNormalizer.selectSeatTypeNormalizedDTO(seatTypeList, SfMovieClub.isSfMovieClubValid(sfMovieClub));

                            if (seatType != null) {
                                int seatCount = 0;
                                for (SeatNormalizedDTO seatNormalizedDTO : seatList) {
                                    TaskSelectSeatDetailModel taskSelectSeatDetailModel = new TaskSelectSeatDetailModel();
                                    taskSelectSeatDetailModel.setCol(seatNormalizedDTO.getColumn());
                                    taskSelectSeatDetailModel.setRow(seatNormalizedDTO.getRow());
                                    taskSelectSeatDetailModel.setArea_number(seatType.getAreaNo());
                                    taskSelectSeatDetailModel.setArea_code(seatType.getAreaCode());
                                    taskSelectSeatDetailModel.setTicket_type_code(seatType.getTicketTypeCode());
                                    seats.add(taskSelectSeatDetailModel);

                                    seatContinueMap.put(seatNormalizedDTO, seatNormalizedDTO.getStatus());

                                    // Every seat is listed, but the ticket quantity counts only
                                    // seats with one of the four listed status codes.
                                    if (seatNormalizedDTO.getStatus() == 76 ||
                                            seatNormalizedDTO.getStatus() == 83 ||
                                            seatNormalizedDTO.getStatus() == 77 ||
                                            seatNormalizedDTO.getStatus() == 82
                                    ) {
                                        seatCount++;
                                    }
                                }
                                TaskSelectSeatTicketTypeModel taskSelectSeatTicketTypeModel = new TaskSelectSeatTicketTypeModel();
                                taskSelectSeatTicketTypeModel.setTicket_type_code(seatType.getTicketTypeCode());
                                taskSelectSeatTicketTypeModel.setQty(seatCount);
                                taskSelectSeatTicketTypeModel.setArea_code(seatType.getAreaCode());
                                taskSelectSeatTicketTypeModel.setIs_special_price(seatType.getIs_special_price());
                                ticketTypes.add(taskSelectSeatTicketTypeModel);
                            }
                        }
                        taskSelectSeatModel.setSeats(view.isNoSeatPlan() ? null : seats);
                        taskSelectSeatModel.setTicket_types(ticketTypes);

                        Timber.d(taskSelectSeatModel.toString());
                        Timber.d("promotionId: %s", promotionId);

                        if (seatMapModel != null) {
                            int totalSeatReserved = normalSeats;
                            // Example: 200 seats and a factor of 0.8 give a limit of 160; 158
                            // reserved plus 3 chosen makes 161, so the flag is true.
                            isExceedMaxReserve = seatMapModel.getN_seat_reserved() + totalSeatReserved > (int) ((float) (seatMapModel.getN_seat()) * settings.getMax_reserve_factor());
                        }

                        return new Pair<>(taskSelectSeatModel, promotionId);
                    }
                }).first()
        ).switchMap(new Func1<Pair<TaskSelectSeatModel, String>, Observable<Pair<TaskSelectSeatResModel, String>>>() {
            @Override
            public Observable<Pair<TaskSelectSeatResModel, String>> call(Pair<TaskSelectSeatModel, String> pair) {
                TaskSelectSeatModel taskSelectSeatModel = pair.first;
                String promotionId = pair.second;
                // A rejected pattern becomes an error; isContinueClicked was already reset and the
                // message shown.
                if (taskSelectSeatModel == null)
                    return Observable.error(new Exception("Seat Pattern Not Allowed!!"));
                return Observable.combineLatest(
                        TaskUtil.taskSeatSelect(taskSelectSeatModel).doOnError(throwable -> {
                            isSelectedSeatBusy = false;
                            isContinueClicked = false;
                            Timber.d("subscribeContinueClicked.onError isContinueClicked = false;");
                            setProgressVisibility(view, false);
                            if (throwable != null) {
                                Timber.e(throwable);
                                throwable.printStackTrace();
                                if (throwable instanceof RxFirebaseDataException
                                        && ((RxFirebaseDataException) throwable).getError().getCode() == DatabaseError.PERMISSION_DENIED) {
                                    view.showPermissionDenied();
                                }
                            }
                        }),
                        Observable.just(promotionId),
                        new Func2<TaskSelectSeatResModel, String, Pair<TaskSelectSeatResModel, String>>() {
                            @Override
                            public Pair<TaskSelectSeatResModel, String> call(TaskSelectSeatResModel taskSelectSeatResModel, String promotionId) {
                                return new Pair<>(taskSelectSeatResModel, promotionId);
                            }
                        }
                );
            }
        }).retry().subscribe(new Subscriber<Pair<TaskSelectSeatResModel, String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                isSelectedSeatBusy = false;
                isContinueClicked = false;
                Timber.d("subscribeContinueClicked.onError isContinueClicked = false;");
                setProgressVisibility(view, false);
                if (e != null) {
                    Timber.e(e);
                    e.printStackTrace();
                    if (e instanceof RxFirebaseDataException
                            && ((RxFirebaseDataException) e).getError().getCode() == DatabaseError.PERMISSION_DENIED) {
                        view.showPermissionDenied();
                    }
                }

            }

            @Override
            public void onNext(Pair<TaskSelectSeatResModel, String> taskSelectSeatResModelStringPair) {
                TaskSelectSeatResModel taskSelectSeatResModel = taskSelectSeatResModelStringPair.first;
                String promotionId = taskSelectSeatResModelStringPair.second;
                if (taskSelectSeatResModel != null) {

                    Timber.d(taskSelectSeatResModel.toString());
                    if (taskSelectSeatResModel.isSuccess()) {
                        // Kept for later cancel-order requests.
                        mUserSessionId = taskSelectSeatResModel.getUser_session_id();

                        for (SeatNormalizedDTO seatNormalizedDTO : seatContinueMap.keySet()) {
                            // Each submitted seat goes to updateSelectedSeat with two false flags
                            // before leaving the screen.
                            view.updateSelectedSeat(seatNormalizedDTO, false, false);
                        }

                        String seatNoString = "-";
                        // With seat numbers, the label is their sorted list; without seats, it is
                        // the summed ticket quantity.
                        if (taskSelectSeatResModel.getSeats() != null) {
                            List<String> sortedSeatNos = sortSeatNo(taskSelectSeatResModel.getSeats());
                            seatNoString = Common.getSeatString(sortedSeatNos);
                        } else if (taskSelectSeatResModel.getTicket_types() != null) {
                            int qty = 0;
                            for (TaskSelectSeatTicketTypeModel taskSelectSeatTicketTypeModel : taskSelectSeatResModel.getTicket_types()) {
                                qty += taskSelectSeatTicketTypeModel.getQty();
                            }
                            seatNoString = Converter.formatter.format(qty);
                        }
                        // "%,d" adds grouping to the total, e.g. 1234 becomes "1,234" under an
                        // English default locale, followed by the view's currency text.
                        String totalPrice = String.format("%,d", taskSelectSeatResModel.getPrice_all()) + " " + view.getCurrencyStr();

                        List<ConcessionModel> addon_items = taskSelectSeatResModel.getAddon_items();
                        List<ConcessionModel> service_items = taskSelectSeatResModel.getService_items();
                        List<ServiceDetail> service_details = taskSelectSeatResModel.getService_details();

                        view.goToSelectPayment(taskSelectSeatResModel.getUser_session_id(), taskSelectSeatResModel.getSession_timeout(), seatNoString, totalPrice, taskSelectSeatResModel.getPrice_all(), isExceedMaxReserve, isSpecialPrice, promotionId, service_items, addon_items, service_details);
                    } else {
                        Timber.d(taskSelectSeatResModel.getReason().toString());
                        view.showMessageDialog(taskSelectSeatResModel.getReason());

                        view.getSelectedSeatMap();

                        // A rejected request leaves nothing to restore, so the saved statuses are
                        // dropped and a fresh seat map is requested.
                        seatContinueMap.clear();

                        seatMapUpdate(view.getSessionKey());

                        isContinueClicked = false;
                        Timber.d("subscribeContinueClicked.onNext.notSuccess isContinueClicked = false;");
                    }
                    // Runs for any non-null response, success or not.
                    isSelectedSeatBusy = false;
                    setProgressVisibility(view, false);
                }
            }
        });

        rxSubscriptionHelper.manageViewSubscription(onContinueClickSubscription);
    }

    /**
     * Splits every returned seat code on commas, trims the pieces and drops empty ones before
     * Common.sortSeatString sorts the list in place. Example: "A1, A2" and "B3" give A1, A2, B3;
     * "A1,,A2" gives A1 and A2.
     */
    private List<String> sortSeatNo(List<TaskSelectSeatResSeatModel> seatList) {
        List<String> result = new ArrayList<>();
        for (TaskSelectSeatResSeatModel taskSelectSeatResSeatModel : seatList) {
            String[] seatNoArray = taskSelectSeatResSeatModel.getCode().split(",");
            for (String seatNoRaw : seatNoArray) {
                String seatNo = seatNoRaw.trim();
                if (seatNo.length() != 0) {
                    result.add(seatNo);
                }
            }
        }
        Common.sortSeatString(result);
        return result;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Timber.tag applies only to the next log call, so just the following message carries this
        // tag.
        Timber.tag("SelectSeatPresenter");
        Timber.d("SelectSeatPresenter onCreate");

        final FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        settingsReference = firebaseDatabase.getReference("api/1_0/settings");
        // keepSynced keeps a local copy of the settings node current, so continue clicks can read
        // it without a fresh fetch.
        settingsReference.keepSynced(true);

        // Lives for the whole presenter (manageSubscription) and reaches the view only through
        // sendToView, which ThirtyInch holds until a view is attached. A new session key switches
        // away from the previous load.
        rxSubscriptionHelper.manageSubscription(waitForSessionId
                .switchMap(new Func1<String, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(String s) {
                        sendToView(new ViewAction<SelectSeatView>() {
                            @Override
                            public void call(@NonNull SelectSeatView view) {
                                isLoadSeatmapBusy = true;
                                setProgressVisibility(view, true);
                            }
                        });
                        // The key and URLs must be set before the next switchMap, which builds its
                        // Firebase references from them.
                        mSessionKey = s;
                        mSeatMapUrl = "api/1_0/seat_map/" + s;
                        mSeatTypeUrl = "api/1_0/seat_type/" + s;


                        TaskSeatMapUpdateModel taskSeatMapUpdateModel = new TaskSeatMapUpdateModel();
                        taskSeatMapUpdateModel.setSession_key(mSessionKey);
                        taskSeatMapUpdateModel.setSeat_type_update(false);
                        Timber.d(taskSeatMapUpdateModel.toString());
                        // Asks the server to refresh this session's seat map; the result is only
                        // logged and the load goes on without waiting for it.
                        rxSubscriptionHelper.manageViewSubscription(TaskUtil.taskSeatMapUpdate(taskSeatMapUpdateModel).subscribe(new Subscriber<TaskBasicResModel>() {

                            @Override
                            public void onCompleted() {
                                Timber.d(">>alex<< onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.d(">>alex<< onError:" + e);
                            }

                            @Override
                            public void onNext(TaskBasicResModel taskSeatMapUpdateResModel) {
                                if (taskSeatMapUpdateResModel != null) {
                                    Timber.d(">>alex<< " + taskSeatMapUpdateResModel.toString());
                                }
                            }
                        }));
                        // A null Void token just moves the chain on to the Firebase reads.
                        return Observable.just(null);
                    }
                })
                .switchMap(new Func1<Void, Observable<Sextuple<SeatTypeModel, SeatMapModel, SfMovieClub, List<SeatAreaModel>, EventMovie, SeatPromotionDetail>>>() {
                    @Override
                    public Observable<Sextuple<SeatTypeModel, SeatMapModel, SfMovieClub, List<SeatAreaModel>, EventMovie, SeatPromotionDetail>> call(Void aVoid) {

                        Timber.d("https://seat-db.example/" + mSeatTypeUrl);
                        DatabaseReference mSeatTypeRef = firebaseDatabase.getReference(mSeatTypeUrl);
                        Timber.d("https://seat-db.example/" + mSeatMapUrl);
                        DatabaseReference mSeatMapRef = firebaseDatabase.getReference(mSeatMapUrl);

                        Observable<SeatTypeModel> seatTypeModelObservable = FirebaseRxUtil.observeValueEvent(mSeatTypeRef, new Func1<DataSnapshot, SeatTypeModel>() {
                            @Override
                            public SeatTypeModel call(DataSnapshot dataSnapshot) {

                                // Besides mapping the snapshot, the mapper stores it in the field,
                                // so later code sees the latest seat type even outside this chain.
                                seatTypeModel = dataSnapshot.getValue(SeatTypeModel.class);
                                if (seatTypeModel != null)
                                    Timber.d(seatTypeModel.toString());
                                return seatTypeModel;
                            }
                        }).doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });

                        Observable<SeatMapModel> seatMapModelObservable = FirebaseRxUtil.observeValueEvent(mSeatMapRef, new Func1<DataSnapshot, SeatMapModel>() {
                            @Override
                            public SeatMapModel call(DataSnapshot dataSnapshot) {

                                seatMapModel = dataSnapshot.getValue(SeatMapModel.class);
                                if (seatMapModel != null)
                                    Timber.d(seatMapModel.toString());
                                return seatMapModel;
                            }
                        }).doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });

                        // Emits once every source has emitted and again whenever any of them
                        // changes; for regular shows the event movie and promo detail are fixed
                        // nulls.
                        return Observable.combineLatest(seatTypeModelObservable, seatMapModelObservable, sfMovieClubObservable(applicationContext), seatDiscountAreaChangeSubject,

                                eventId == null ?
                                        Observable.just(null)
                                        : FirebaseRxUtil.observeValueEvent(FirebaseDatabase.getInstance().getReference("api/1_0/event_movies/events/" + eventId), EventMovie.class)
                                , //EventMovie
                                eventId == null ?
                                        Observable.just(null)
                                        : FirebaseRxUtil.observeValueEvent(FirebaseDatabase.getInstance().getReference("api/1_0/event_promo_detail"), SeatPromotionDetail.class)
                                , //SeatPromotionDetail

                                new Func6<SeatTypeModel, SeatMapModel, SfMovieClub, List<SeatAreaModel>, EventMovie, SeatPromotionDetail, Sextuple<SeatTypeModel, SeatMapModel, SfMovieClub, List<SeatAreaModel>, EventMovie, SeatPromotionDetail>>() {
                                    @Override
                                    public Sextuple<SeatTypeModel, SeatMapModel, SfMovieClub, List<SeatAreaModel>, EventMovie, SeatPromotionDetail> call(
                                            SeatTypeModel seatTypeModel,
                                            SeatMapModel seatMapModel,
                                            SfMovieClub sfMovieClub,
                                            List<SeatAreaModel> seatAreaModelList,
                                            EventMovie eventMovie,
                                            SeatPromotionDetail seatPromotionDetail) {

                                        return new Sextuple(seatTypeModel, seatMapModel, sfMovieClub, seatAreaModelList, eventMovie, seatPromotionDetail);

                                    }
                                });
                    }
                })
                .subscribe(new Subscriber<Sextuple<SeatTypeModel, SeatMapModel, SfMovieClub, List<SeatAreaModel>, EventMovie, SeatPromotionDetail>>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        sendToView(new ViewAction<SelectSeatView>() {
                            @Override
                            public void call(@NonNull SelectSeatView view) {
                                isLoadSeatmapBusy = false;
                                setProgressVisibility(view, false);
                            }
                        });
                    }

                    @Override
                    public void onNext(Sextuple<SeatTypeModel, SeatMapModel, SfMovieClub, List<SeatAreaModel>, EventMovie, SeatPromotionDetail> data) {

                        Timber.d("SeatMapNormalize");
                        // Snapshots missing either the seat map or the seat type are ignored.
                        if (data.getSecond() != null && data.getFirst() != null) {
                            // Captured now because the view action below may run later, after the
                            // flag has changed.
                            final boolean isReallyContinueClicked = isContinueClicked;
                            seatRacingList.clear();
                            // Compares the new snapshot against the map the user has been seeing;
                            // on the first load no comparison happens.
                            if (seatMapNormalizedDTO != null) {
                                SeatMapNormalizer.updateSeatStatus(seatMapNormalizedDTO, data.getSecond(), seatRacingList);
                            }

                            SeatTypeModel mSeatTypeModel = data.getFirst();
                            // Merges promotion ticket types into cloned seat-type areas: for areas
                            // with the same code and number, each promotion type is added unless a
                            // type with the same code and recog id is already there. Example: area
                            // "A"/1 with ("ADT", recog 0) gains ("ADT", recog 7) but not a second
                            // ("ADT", recog 0).
                            if (mSeatTypeModel != null && mSeatTypeModel.getAreas() != null) {
                                //merge all recog and seattype
                                List<SeatAreaModel> areaListNew = new ArrayList<>();

                                if (mSeatTypeModel != null) {
                                    List<SeatAreaModel> areaList = mSeatTypeModel.getAreas();
                                    List<SeatAreaModel> areaListPromotion = data.getFourth();
                                    if (areaList != null) {
                                        for (SeatAreaModel areaModel : areaList) {
                                            SeatAreaModel newSeatAreaModel = areaModel.clone();
                                            if (areaListPromotion != null) {
                                                for (SeatAreaModel areaModelPromotion : areaListPromotion) {
                                                    if (newSeatAreaModel.getCode()
                                                            .equals(areaModelPromotion.getCode())
                                                            && newSeatAreaModel.getNumber() == areaModelPromotion.getNumber()) {

                                                        for (SeatTicketTypeModel ticketTypePromotion : areaModelPromotion.getTicket_types()) {
                                                            boolean isFound = false;
                                                            for (SeatTicketTypeModel ticketType : newSeatAreaModel.getTicket_types()) {
                                                                isFound = ticketTypePromotion.getCode().equals(ticketType.getCode()) &&
                                                                        ticketTypePromotion.getRecog_id() == ticketType.getRecog_id();
                                                                if (isFound)
                                                                    break;
                                                            }
                                                            if (!isFound) {
                                                                newSeatAreaModel.getTicket_types().add(ticketTypePromotion);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            areaListNew.add(newSeatAreaModel);
                                        }
                                    }
                                }


                                // A new normalized map replaces the old one on every usable
                                // snapshot, so the selection must be moved onto the new seat
                                // objects next.
                                seatMapNormalizedDTO = SeatMapNormalizer.normalize(data.getSecond(), areaListNew);
                            }
                            if (seatMapNormalizedDTO != null) {
                                sendToView(new ViewAction<SelectSeatView>() {
                                    @Override
                                    public void call(@NonNull SelectSeatView view) {
                                        // Must run before setSeatMapModel so the view gets
                                        // selections that point at the new map's seats.
                                        updateSelectedSeatMap(view);

                                        view.setSeatMapModel(seatMapNormalizedDTO, data.getThird(), data.getFifth(), seatSelectedMap, data.getSixth());

                                        if (seatRacingList.size() > 0) {
                                            // The warning shows only when no continue is in
                                            // progress and nothing was just submitted.
                                            if (isReallyContinueClicked == false && seatContinueMap.size() == 0) {
                                                view.showMessageDialog(new StringLanguage("Some of your selected seats has been taken, please select new seat",
                                                        "ที่นั่งที่คุณเลือกไว้ถูกทำรายการโดยผู้อื่นแล้ว กรุณาเลือกที่นั่งใหม่"));
                                            }

                                            // Seats taken by others are deselected, except seats
                                            // that were just submitted.
                                            for (SeatNormalizedDTO seatNormalizedDTO : seatRacingList) {

                                                boolean found = false;
                                                for (SeatNormalizedDTO seatNormalizedDTO2 : seatContinueMap.keySet()) {
                                                    found = seatNormalizedDTO.equals(seatNormalizedDTO2);
                                                    if (found)
                                                        break;
                                                }
                                                if (found == false) {
                                                    view.updateSelectedSeat(seatNormalizedDTO, false);
                                                }
                                            }
                                        }

                                        // Submitted seats get their saved statuses back and are
                                        // marked selected again.
                                        if (seatContinueMap.size() > 0) {
                                            for (SeatNormalizedDTO seatNormalizedDTO : seatContinueMap.keySet()) {
                                                Timber.d("seatContinueMap status: " + (char) seatContinueMap.get(seatNormalizedDTO).byteValue());
                                                seatNormalizedDTO.setStatus(seatContinueMap.get(seatNormalizedDTO).byteValue());
                                                view.updateSelectedSeat(seatNormalizedDTO, true);
                                            }
                                        }

                                        // Redraws only when a seat was deselected or restored
                                        // above.
                                        if (seatRacingList.size() > 0 || seatContinueMap.size() > 0) {
                                            view.invalidateSeatmap();
                                        }

                                        isLoadSeatmapBusy = false;
                                        setProgressVisibility(view, false);
                                    }
                                });
                            }
                        }
                    }
                }));
    }

    /**
     * Moves the selection onto the new map's seat objects. For each seat category, an old key
     * whose first type has the same area code is replaced by the new category list, and each old
     * seat is swapped for the new seat with the same row, column and id, keeping its selected
     * flag; seats not found are dropped. Categories without a match get an empty queue. Every
     * category list must be non-empty.
     */
    private void updateSelectedSeatMap(SelectSeatView view) {
        SeatNormalizedDTO[][] allSeatList = seatMapNormalizedDTO.getSeats();
        if (seatSelectedMap == null)
            seatSelectedMap = new Hashtable<>();
        for (List<SeatTypeNormalizedDTO> seatTypeNormalizedDTOList : seatMapNormalizedDTO.getSeatCategories()) {
            SeatTypeNormalizedDTO seatTypeNormalizedDTO = seatTypeNormalizedDTOList.get(0);
            String areaCode = seatTypeNormalizedDTO.getAreaCode();
            outer:
            for (List<SeatTypeNormalizedDTO> seatTypeNormalizedDTOListForFind : seatSelectedMap.keySet()) {
                SeatTypeNormalizedDTO seatTypeNormalizedDTOForFind = seatTypeNormalizedDTOListForFind.get(0);
                if (seatTypeNormalizedDTOForFind.getAreaCode().equals(areaCode)) {
                    Queue<SeatNormalizedDTO> oldQueue = seatSelectedMap.remove(seatTypeNormalizedDTOListForFind);
                    LinkedList<SeatNormalizedDTO> newQueue = new LinkedList<>();
                    if (oldQueue != null) {
                        for (SeatNormalizedDTO seatNormalizedDTO : oldQueue) {
                            outer2:
                            for (SeatNormalizedDTO[] seatNormalizedDTOArray : allSeatList) {
                                for (SeatNormalizedDTO seatNormalizedDTOForCheck : seatNormalizedDTOArray) {
                                    if (seatNormalizedDTO.getRow() == seatNormalizedDTOForCheck.getRow() &&
                                            seatNormalizedDTO.getColumn() == seatNormalizedDTOForCheck.getColumn() &&
                                            seatNormalizedDTO.getId() == seatNormalizedDTOForCheck.getId()) {
                                        seatNormalizedDTOForCheck.setSelected(seatNormalizedDTO.isSelected());
                                        newQueue.add(seatNormalizedDTOForCheck);
                                        break outer2;
                                    }
                                }
                            }
                        }
                    }
                    seatSelectedMap.put(seatTypeNormalizedDTOList, newQueue);
                    break outer;
                }
            }
            if (seatSelectedMap.get(seatTypeNormalizedDTOList) == null) {
                seatSelectedMap.put(seatTypeNormalizedDTOList, new LinkedList<SeatNormalizedDTO>());
            }
        }
        view.seatSelectedChanged(seatSelectedMap);
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
        Timber.d("SelectSeatPresenter onDetachView");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.d("SelectSeatPresenter onDestroy");
    }

    /**
     * ORs the requested state with every busy flag. Example: passing false while isLoadSeatmapBusy
     * is true keeps the spinner visible.
     */
    public void setProgressVisibility(SelectSeatView view, boolean flag) {
        view.setProgressVisibility(flag
                || isCancelOrderBusy
                || isSelectedSeatBusy
                || isLoadSeatmapBusy
                || setLoading
        );
    }

    /**
     * Asks the server to refresh the seat map for the given key; the response and any error are
     * ignored, and the call is dropped if the view detaches first.
     */
    private void seatMapUpdate(String sessionKey) {
        TaskSeatMapUpdateModel taskSeatMapUpdateModel = new TaskSeatMapUpdateModel();
        taskSeatMapUpdateModel.setSession_key(sessionKey);
        taskSeatMapUpdateModel.setSeat_type_update(false);
        Timber.d(taskSeatMapUpdateModel.toString());
        rxSubscriptionHelper.manageViewSubscription(TaskUtil.taskSeatMapUpdate(taskSeatMapUpdateModel).subscribe(new Subscriber<TaskBasicResModel>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TaskBasicResModel taskSeatMapUpdateResModel) {

            }
        }));
    }

    /**
     * True when any item has at least one seat list; a null list gives false.
     */
    private boolean isRecogListInUsed(List<SeatDiscountItemModel> seatDiscountItemModelList) {
        if (seatDiscountItemModelList == null)
            return false;
        for (SeatDiscountItemModel seatDiscountItemModel : seatDiscountItemModelList) {
            if (seatDiscountItemModel.getSeatList().size() > 0)
                return true;
        }
        return false;
    }

    /**
     * Follows the signed-in user's club record: null uids are skipped, and switchMap moves to the
     * new record path when the uid changes. Each call sets up its own listener chain.
     */
    private Observable<SfMovieClub> sfMovieClubObservable(Context context) {
        return SfAuth.uidObservable(context).observeOn(Schedulers.io()).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String aBoolean) {
                return aBoolean != null;
            }
        }).switchMap(new Func1<String, Observable<SfMovieClub>>() {
            @Override
            public Observable<SfMovieClub> call(String s) {
                return FirebaseRxUtil.observeValueEvent(FirebaseDatabase.getInstance().getReference("/users/" + s + "/sf_movie_club"), SfMovieClub.class);
            }
        });
    }
}
