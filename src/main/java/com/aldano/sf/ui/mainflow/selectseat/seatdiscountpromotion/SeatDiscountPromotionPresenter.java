/*
 * Loads seat-discount promotion categories and reports a partner-promo update for the current
 * session while a view is attached. On attach it starts two independent streams. The first sends
 * one update task keyed by the view's session key and only logs the result. The second listens to
 * the ordered category node in Firebase Realtime Database, parses each snapshot into a category
 * list, adds a tab per parsed item, then hides progress and passes the list to the view. Both
 * subscriptions go through manageViewSubscription, so ThirtyInch unsubscribes them when the view
 * detaches.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.aldano.sf.model.SeatPromotionCategory;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskPartnerPromoUpdateReqModel;
import com.aldano.sf.util.FirebaseRxUtil;
import com.aldano.sf.util.TaskUtil;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SeatDiscountPromotionPresenter extends TiPresenter<SeatDiscountPromotionView> {
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    private Query promotionCategoryQuery;

    /**
     * Builds the query on first use and reuses it on later attaches; keepSynced(true) makes
     * Firebase keep this path cached locally and up to date.
     */
    private Query getPromotionCategoryQuery() {
        if (promotionCategoryQuery == null) {
            promotionCategoryQuery = FirebaseDatabase.getInstance().getReference("api/1_0/partner_promo_category/").orderByChild("order");
            promotionCategoryQuery.keepSynced(true);
        }
        return promotionCategoryQuery;
    }

    @Override
    protected void onAttachView(@NonNull SeatDiscountPromotionView view) {
        super.onAttachView(view);
        rxSubscriptionHelper
                .manageViewSubscription(Observable.just(view.getSessionKey())
                        .filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                return s != null;
                            }
                        })
                        .switchMap(new Func1<String, Observable<TaskBasicResModel>>() {
                            @Override
                            public Observable<TaskBasicResModel> call(String s) {
                                return TaskUtil.taskPartnerPromoUpdate(new TaskPartnerPromoUpdateReqModel(s));
                            }
                        })
                        .subscribe(new Subscriber<TaskBasicResModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures are only logged; the view is not told and nothing is
                                // retried.
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(TaskBasicResModel taskSeatPromoUpdateResModel) {
                                Timber.d("taskPartnerPromoUpdate: %s", taskSeatPromoUpdateResModel.isSuccess());
                            }
                        })
                );

        rxSubscriptionHelper
                .manageViewSubscription(FirebaseRxUtil.observeValueEvent(getPromotionCategoryQuery())
                        .observeOn(Schedulers.io())
                        .switchMap(new Func1<DataSnapshot, Observable<List<SeatPromotionCategory>>>() {
                            @Override
                            public Observable<List<SeatPromotionCategory>> call(DataSnapshot dataSnapshot) {
                                List<SeatPromotionCategory> itemList = new ArrayList<>();
                                // tabIndex advances only for items that parsed, so tab indices
                                // stay contiguous and match positions in itemList: children A,
                                // unparseable B, C give A index 0 and C index 1.
                                int tabIndex = 0;
                                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                    SeatPromotionCategory item = null;
                                    try {
                                        item = snapshot.getValue(SeatPromotionCategory.class);
                                    } catch (Exception e) {
                                        Timber.e(e);
                                    }
                                    if (item != null) {
                                        // The database key is not part of the stored value, so it
                                        // is copied onto the item as its id.
                                        item.setId(snapshot.getKey());
                                        itemList.add(item);
                                        // Tabs are added while parsing, so they exist before
                                        // setData delivers the list in onNext.
                                        view.addTab(item.getName(), tabIndex);
                                        tabIndex++;
                                    }
                                }
                                return Observable.just(itemList);
                            }
                        })
                        .subscribe(new Subscriber<List<SeatPromotionCategory>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(List<SeatPromotionCategory> snapshot) {
                                // Progress is hidden on every emitted list, including an empty
                                // one.
                                view.setProgressVisibility(false);
                                view.setData(snapshot);
                            }
                        })

                );
    }
}
