/*
 * A presenter that connects the apply screen's user actions to backend tasks, with a separate flow
 * for each apply type, chosen each time a view attaches. For PROMOTION, it listens to the
 * promotion's realtime-database node and pushes each detail into the view. A submit then sends a
 * TaskApplyPromoCodeReqModel and turns a successful response into areas and a
 * SeatDiscountItemModel for setResultPromotion. For other types, a submit sends a
 * TaskSetRecogToMemberReq and calls privilegeAddSuccess on success. Both flows also wire the scan
 * button to the scanner and tie submit enablement to the code text. All subscriptions are
 * registered with a helper that unsubscribes them when the view detaches.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply;

import androidx.annotation.NonNull;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.PrivilegeRecogModel;
import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatDiscountItemType;
import com.aldano.sf.model.SeatDiscountType;
import com.aldano.sf.model.SeatPromotionDetail;
import com.aldano.sf.model.SeatTicketTypeModel;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskApplyPromoCodeReqModel;
import com.aldano.sf.model.TaskApplyPromoCodeResModel;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskSetRecogToMemberReq;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SeatDiscountPromotionApplyPresenter extends TiPresenter<SeatDiscountPromotionApplyView> {

    /**
     * Subscriptions passed to manageViewSubscriptions live only while the view is attached;
     * ThirtyInch unsubscribes them on detach.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(@NonNull final SeatDiscountPromotionApplyView view) {
        super.onAttachView(view);

        // The apply type is read once per attach, so exactly one submit flow is wired each time.
        if (view.getApplyType() == SeatDiscountApplyType.PROMOTION) {
            // The value listener emits the promotion detail on every change of the node, and null
            // snapshots, such as a missing node, are dropped.
            rxSubscriptionHelper.manageViewSubscriptions(
                //show promotion data
                RxFirebaseDatabase.observeValueEvent(getPromotionDetailReference(view), SeatPromotionDetail.class)
                    .observeOn(Schedulers.io())
                    .filter(model -> model != null)
                    .subscribe(new Subscriber<SeatPromotionDetail>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A listener error hides the loader and shows the exception message;
                            // the detail stream then ends until the next attach.
                            Timber.e(e);
                            view.setProgressVisibility(false);
                            view.showMessageDialog(new StringLanguage(e.getMessage()));
                        }

                        @Override
                        public void onNext(SeatPromotionDetail seatPromotionDetail) {
                            // Each database update re-renders the screen, so later changes to the
                            // promotion show while the user is on it.
                            view.setProgressVisibility(false);
                            view.setData(seatPromotionDetail);
                        }
                    }),
                //apply promotion -> task apply promo code
                view.onSubmitClicked()
                    .observeOn(Schedulers.io())
                    .switchMap(aVoid -> {
                        view.setProgressVisibility(true);
                        return SfAuth.uidObservable(view.getContext());
                    })
                    .filter(uid -> uid != null)
                    .switchMap(uid -> Observable.just(new TaskApplyPromoCodeReqModel(view.getSessionKey(),
                        view.getCode(), view.getPromotionId(), uid, view.getPromoListSessionId(),view.getType())))
                    .switchMap(TaskUtil::taskApplyPromoCode)
                    .filter(responseModel -> {
                        // Only isSuccess decides whether the response passes on. A success with
                        // null or empty areas shows the reason dialog and still reaches onNext,
                        // which then works with an empty list.
                        if (!responseModel.isSuccess() ||
                            responseModel.getAreas() == null ||
                            responseModel.getAreas().size() == 0) {
                            view.setProgressVisibility(false);
                            view.showMessageDialog(responseModel.getReason());
                        }
                        return responseModel.isSuccess();
                    })
                    .subscribe(new Subscriber<TaskApplyPromoCodeResModel>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A permission-denied database error gets its own message; anything
                            // else shows the raw exception message. After onError this chain has
                            // ended, so later clicks do nothing until the view attaches again.
                            view.setProgressVisibility(false);
                            if (e instanceof RxFirebaseDataException && ((RxFirebaseDataException) e).getError()
                                .getCode() == DatabaseError.PERMISSION_DENIED) {
                                view.showPermissionDenied();
                            } else {
                                view.showMessageDialog(new StringLanguage(e.getMessage()));
                            }
                        }

                        @Override
                        public void onNext(TaskApplyPromoCodeResModel responseModel) {
                            List<SeatAreaModel> areas = responseModel.getAreas();
                            if (areas == null) areas = new ArrayList<>();
                            // Every ticket type of every area gets the response's promo session id
                            // as both its recog id and its promo session id.
                            for (SeatAreaModel area : areas) {
                                Timber.d("area code: %s", area.getCode());
                                for (SeatTicketTypeModel ticketType : area.getTicket_types()) {
                                    Timber.d("ticket price: %s", ticketType.getPrice());
                                    ticketType.setRecog_id(responseModel.getPromo_session_id());
                                    ticketType.setPromo_session_id(responseModel.getPromo_session_id());
                                }
                            }

                            // Builds a PROMOTION item whose recog model carries the description,
                            // the session id twice, the quantity twice and the title. The final
                            // argument is the promotion id only when the pps type is "bankbin" or
                            // the id is "ACU001", and null otherwise.
                            SeatDiscountItemModel seatDiscountItemModel = new SeatDiscountItemModel(SeatDiscountItemType.ITEM,
                                SeatDiscountType.PROMOTION,
                                new PrivilegeRecogModel(
                                    view.getDesc(),
                                    responseModel.getPromo_session_id(),
                                    responseModel.getPromo_session_id(),
                                    view.getQty(),
                                    view.getQty(),
                                    "Active",
                                    view.getPromoTitle(),
                                    "gift",
                                    null,
                                    false,
                                    0,
                                    null,
                                    null,
                                    null,0, null,null),
                                view.getQty(), 0, null, Objects.equals(view.getPpsType(), "bankbin")||"ACU001".equals(view.getPromotionId())?view.getPromotionId():null
                            );
                            // The view writes these into its result intent and finishes.
                            view.setResultPromotion(responseModel.getPromo_list_session_id(), areas, seatDiscountItemModel);
                        }
                    })
            );
        } else {

            // Here the loader is shown in the switchMap before observeOn, so that step runs on the
            // click's thread; the task work continues on the io scheduler.
            rxSubscriptionHelper.manageViewSubscriptions(
                view.onSubmitClicked()
                    .switchMap(v -> {
                        view.setProgressVisibility(true);
                        // The null value only serves as a trigger for the uid lookup that follows.
                        return Observable.just(null);
                    })
                    .observeOn(Schedulers.io())
                    .switchMap(o -> SfAuth.uidObservable(view.getContext()))
                    .filter(uid -> uid != null)
                    .switchMap(uid -> Observable.just(new TaskSetRecogToMemberReq(
                        view.getLanguage(),
                        uid,
                        view.getPromotionId(),
                        view.getCode()
                    )))
                    .switchMap(TaskUtil::taskSetRecogToMember)
                    .filter(responseModel -> {
                        // A failed response shows its reason and is dropped here, so onNext only
                        // sees successes.
                        if (!responseModel.isSuccess()) {
                            view.setProgressVisibility(false);
                            view.showMessageDialog(responseModel.getReason());
                        }
                        return responseModel.isSuccess();
                    })
                    .subscribe(new Subscriber<TaskBasicResModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e);
                            view.setProgressVisibility(false);
                            if (e instanceof RxFirebaseDataException && ((RxFirebaseDataException) e).getError()
                                .getCode() == DatabaseError.PERMISSION_DENIED) {
                                view.showPermissionDenied();
                            } else {
                                String message = e.getMessage();
                                // If the exception has no message, the text falls back to the
                                // database error's own message.
                                if (message == null && e instanceof RxFirebaseDataException) {
                                    message = ((RxFirebaseDataException) e).getError().getMessage();
                                }
                                view.showMessageDialog(new StringLanguage(message));
                            }
                        }

                        @Override
                        public void onNext(TaskBasicResModel taskBasicResModel) {
                            view.privilegeAddSuccess();
                        }
                    })
            );
        }

        // Shared by both flows: a scan click opens the scanner, and each text change enables
        // submit only while the code is non-empty.
        rxSubscriptionHelper.manageViewSubscriptions(

            view.onScanClicked().subscribe(v -> view.goToScan()),

            view.onCodeChanged().subscribe(c -> view.setSubmitEnable(c.length() > 0))
        );
    }

    private DatabaseReference getPromotionDetailReference(@NonNull SeatDiscountPromotionApplyView view) {
        // The node path is keyed by the promotion id; the activity finishes before this point if
        // that id is null.
        return FirebaseDatabase.getInstance().getReference("api/1_0/partner_promo_detail/" + view.getPromotionId());
    }
}
