/*
 * Loads the promotions for the view's cinema and category from the Firebase Realtime Database,
 * filters them and pushes the result to the view. On attach it combines three live streams: the
 * category's promotions ordered by "order", the BANK_BURN_POINT category's promotions, and the
 * back end's "today" value. Each time any stream changes, the whole list is rebuilt from the
 * latest values of all three. The subscription is bound to the attached view through the
 * subscription handler, and the two promotion queries are created once and then reused.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionlist;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.aldano.sf.model.SeatPromotion;
import com.aldano.sf.util.FirebaseRxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SeatDiscountPromotionListPresenter extends TiPresenter<SeatDiscountPromotionListView> {

    /**
     * manageViewSubscription ties each subscription to the attached view and unsubscribes it when
     * the view detaches.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    private Query promotionListQuery;
    private Query promotionBurnPointListQuery;

    /**
     * Built on first use from the view's cinema and category, then reused even if the view later
     * returns other values. keepSynced keeps a local copy of the node up to date.
     */
    private Query getPromotionListQuery(SeatDiscountPromotionListView view) {
        if (promotionListQuery == null) {
            promotionListQuery = FirebaseDatabase.getInstance().getReference("api/1_0/partner_promo_list/" + view.getCinemaId() + "/categories/" + view.getCategoryId() + "/promotions/").orderByChild("order");
            promotionListQuery.keepSynced(true);
        }
        return promotionListQuery;
    }

    /**
     * Same caching as above, but always for the BANK_BURN_POINT category of the view's cinema.
     */
    private Query getPromotionCategoryBurnPointListQuery(SeatDiscountPromotionListView view) {
        if (promotionBurnPointListQuery == null) {
            promotionBurnPointListQuery = FirebaseDatabase.getInstance().getReference("api/1_0/partner_promo_list/" + view.getCinemaId() + "/categories/" + PromotionCategory.BANK_BURN_POINT.toString() + "/promotions/").orderByChild("order");
            promotionBurnPointListQuery.keepSynced(true);
        }
        return promotionBurnPointListQuery;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Thirty inch lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onAttachView(SeatDiscountPromotionListView view) {
        super.onAttachView(view);

        // combineLatest emits only after all three streams have emitted once, then again on any
        // later change. Results are observed on the io scheduler, and setData is moved to the main
        // thread by its annotation.
        rxSubscriptionHelper.manageViewSubscription(
                Observable.combineLatest(FirebaseRxUtil.observeValueEvent(getPromotionListQuery(view)).observeOn(Schedulers.io()),
                        FirebaseRxUtil.observeValueEvent(getPromotionCategoryBurnPointListQuery(view))
                                .observeOn(Schedulers.io()), FirebaseRxUtil.observeValueEvent(FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/today"), String.class)
                                .observeOn(Schedulers.io()), (dataSnapshot, burnPointDataSnapshot, todayBackEnd) -> {
                            // Keys of the burn point promotions; a promotion in this category
                            // whose key is listed here keeps its status on any date.
                            List<String> burnPointCategories = new ArrayList<>();

                            if (burnPointDataSnapshot.exists()) {
                                for (DataSnapshot dds : burnPointDataSnapshot.getChildren()) {
                                    burnPointCategories.add(dds.getKey());
                                }
                            }

                            boolean canSelectAll = false;


                            // Exact string match of the view's date against the back end's today
                            // value; the view's date must be non-null.
                            if (view.getDate().equals(todayBackEnd)) {
                                canSelectAll = true;
                            }

                            List<SeatPromotion> results = new ArrayList<>();

                            // Children arrive in "order" order. A child that fails to map is
                            // logged and skipped, and the rest are kept only if they have no movie
                            // list, the view has no movie key, or the list holds that key.
                            for (DataSnapshot child : dataSnapshot.getChildren()) {
                                SeatPromotion model = null;
                                try {
                                    model = child.getValue(SeatPromotion.class);
                                } catch (Exception e) {
                                    Timber.e(e);
                                }

                                if (model != null) {
                                    if (model.getMovies() == null || view.getMovieKey() == null || model.getMovies().contains(view.getMovieKey())) {
                                        List<String> areaCodeList = view.getAreaCodeList();

                                        model.setId(child.getKey());

                                        // A missing type counts as "P". Type "V" is kept without
                                        // the area check.
                                        String type = model.getType();
                                        if (type == null) {
                                            type = "P";
                                        }

                                        if (type.equals("V")) {
                                            results.add(model);
                                        } else {
                                            // Other types need at least one shared area code: view
                                            // areas {X, Y} and promotion areas {Y, Z} keep it,
                                            // while {Z} alone drops it. A null list on either side
                                            // drops it.
                                            if (areaCodeList != null && model.getArea() != null && !Collections.disjoint(areaCodeList, model.getArea())) {
                                                // Away from today, only promotions also in the burn point category stay usable
                                                if (!canSelectAll && !burnPointCategories.contains(child.getKey())) {
                                                    // Shown but marked "invalid date" when the chosen
                                                    // date is not today and the promotion is not in the
                                                    // burn point category.
                                                    model.setStatus("invalid date");
                                                }
                                                results.add(model);
                                            }
                                        }
                                    }
                                }
                            }

                            return results;
                        }).subscribe(new Subscriber<List<SeatPromotion>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(List<SeatPromotion> o) {
                        // Each rebuilt list replaces the whole grid and hides the loading view.
                        view.setData(o);
                        view.setProgressVisibility(false);
                    }
                }));
    }

}
