/*
 * Loads the now-showing movie list, the home page banners and a "today" string from Firebase
 * Realtime Database, and pushes them to a NowShowingView. getNowShowingData turns each snapshot of
 * the movies node into a list of items. subscribeData (from onCreate) and onAttachView each run a
 * pipeline on it that puts the shared nowShowingKBank and nowShowingHeader at positions 0 and 1
 * and stores the result in itemList. Banner updates are written into that same header object, then
 * signalled with notifyHeaderChanged. onCreate must create both objects before subscribeData runs,
 * because the pipelines insert them and the banner subscriber writes into the header.
 */
package com.aldano.sf.ui.main.mainscreen.nowshowing;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.aldano.sf.model.BaseNowShowingItem;
import com.aldano.sf.model.NowShowingHeader;
import com.aldano.sf.model.NowShowingItem;
import com.aldano.sf.model.NowShowingKBank;
import com.aldano.sf.model.ShowtimeBannerApi;
import com.aldano.sf.util.FirebaseRxUtil;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.ViewAction;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NowShowingPresenter extends TiPresenter<NowShowingView> {
    private static final String TAG = "NowShowingPresenter";

    private NowShowingHeader nowShowingHeader;
    private NowShowingKBank nowShowingKBank;
    /**
     * Subscriptions passed to manageSubscription last until the presenter is destroyed; those
     * passed to manageViewSubscription are dropped when the view detaches.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    /**
     * The latest assembled list, replaced as a whole on each snapshot by whichever pipeline runs
     * last, and read by the view callbacks.
     */
    private List<BaseNowShowingItem> itemList;

    private DatabaseReference nowShowingReference;

    NowShowingPresenter() {
        nowShowingReference = FirebaseDatabase.getInstance()
                .getReference("api/1_0/now_showing/movies");
        // keepSynced keeps a local copy of this node up to date even while no listener is
        // attached.
        nowShowingReference.keepSynced(true);
    }

    @Override
    protected void onAttachView(final NowShowingView view) {
        super.onAttachView(view);
        view.setupAdapter();
        // itemList is still null until the first snapshot has been processed, so an early attach
        // passes null here.
        view.setNewNowShowingList(itemList);

        rxSubscriptionHelper.manageViewSubscription(
                getNowShowingData()
                        .observeOn(Schedulers.io(), 1)
                        .switchMap(nowShowingList -> {
                            Timber.d("NewNowShowingList get");
                            // Inserting at 0 and then at 1 puts the KBank item first and the
                            // header second, so movies [A, B] become [KBank, Header, A, B].
                            nowShowingList.add(0, nowShowingKBank);
                            nowShowingList.add(1, nowShowingHeader);
                            itemList = nowShowingList;
                            return Observable.just(nowShowingList);
                        })
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Object o) {
                                Timber.d("**** view setNewNowShowingList");
                                // The @CallOnMainThread annotation on setNewNowShowingList moves
                                // this call to the main thread.
                                view.setNewNowShowingList(itemList);
                            }
                        })
        );
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Timber applies this tag to the next log call only.
        Timber.tag(TAG);
        if (nowShowingHeader == null) {
            nowShowingHeader = new NowShowingHeader();
        }
        if (nowShowingKBank == null) {
            nowShowingKBank = new NowShowingKBank();
        }

        // Runs once per presenter, so these pipelines outlive individual view attachments.
        subscribeData();
    }

    @Override
    protected void onDetachView() {
        // No cleanup here; rxSubscriptionHelper unsubscribes the view-scoped pipeline.
        super.onDetachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void subscribeData() {
        rxSubscriptionHelper.manageSubscription(
                getNowShowingData()
                        .observeOn(Schedulers.io(), 1)
                        .compose(RxTiPresenterUtils.deliverLatestToView(this))
                        .switchMap(new Func1<List<BaseNowShowingItem>, Observable<List<BaseNowShowingItem>>>() {
                            @Override
                            public Observable<List<BaseNowShowingItem>> call(List<BaseNowShowingItem> nowShowingList) {
                                Timber.d("NewNowShowingList get");
                                nowShowingList.add(0, nowShowingKBank);
                                nowShowingList.add(1, nowShowingHeader);
                                itemList = nowShowingList;
                                return Observable.just(itemList);

                            }
                        })
                        .switchMap(new Func1<List<BaseNowShowingItem>, Observable<Void>>() {
                            @Override
                            public Observable<Void> call(List<BaseNowShowingItem> mockList) {
                                if (getView() != null) {
                                    return getView().onAdaptorReady();
                                } else {
                                    return Observable.empty();
                                }
                            }
                        }).switchMap(new Func1<Void, Observable<?>>() {
                    @Override
                    public Observable<?> call(Void aVoid) {
                        Timber.d("**** mainthread switchMap: %s", (Looper.myLooper() == Looper.getMainLooper()));
                        return Observable.just(itemList);
                    }
                })
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Object o) {
                                Timber.d("**** mainthread onNext: %s", (Looper.myLooper() == Looper.getMainLooper()));
                                // sendToView runs the action on the attached view, or holds it
                                // until a view attaches.
                                NowShowingPresenter.this.sendToView(new ViewAction<NowShowingView>() {
                                    @Override
                                    public void call(NowShowingView view) {
                                        Timber.d("**** mainthread onNext sendToView: %s", (Looper.myLooper() == Looper.getMainLooper()));
                                        Timber.d("NewNowShowingList set");
                                        view.setNewNowShowingList(itemList);
                                    }
                                });
                            }
                        })
        );

        // Banners are read in the order of their "order" child.
        Query bannerReference = FirebaseDatabase.getInstance()
                .getReference("api/1_0/banners/page_home")
                .orderByChild("order");
        bannerReference.keepSynced(true);
        rxSubscriptionHelper.manageSubscription(
                FirebaseRxUtil.observeValueEvent(bannerReference)
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Timber.e(throwable);
                                throwable.printStackTrace();
                            }
                        }).switchMap(new Func1<DataSnapshot, Observable<List<ShowtimeBannerApi>>>() {
                    @Override
                    public Observable<List<ShowtimeBannerApi>> call(DataSnapshot dataSnapshot) {
                        List<ShowtimeBannerApi> bannerList = new ArrayList<>();
                        // A banner that fails to parse is logged, set to null and skipped, so one
                        // bad entry does not drop the rest.
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            ShowtimeBannerApi api;
                            try {
                                api = snapshot.getValue(ShowtimeBannerApi.class);
                            } catch (Exception e) {
                                Timber.d(e);
                                e.printStackTrace();
                                api = null;
                            }
                            if (api != null) {
                                Timber.d("Banner: " + (api.getTitle() != null ? api.getTitle().getEn() : "null")
                                        + ", videoId: " + api.getButton_action_key());
                                bannerList.add(api);
                            }
                        }
                        return Observable.just(bannerList);
                    }

                }).compose(RxTiPresenterUtils.deliverLatestToView(this))
                        .subscribe(new Subscriber<List<ShowtimeBannerApi>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e("get banner error");
                                if (e != null) {
                                    Timber.e(e);
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onNext(List<ShowtimeBannerApi> showtimeBannerApis) {
                                // The header object is the one at index 1 of itemList, so the list
                                // sees the new banners before the view is told to refresh the
                                // header.
                                nowShowingHeader.setGalleryItems(showtimeBannerApis);
                                sendToView(new ViewAction<NowShowingView>() {
                                    @Override
                                    public void call(NowShowingView view) {
                                        view.notifyHeaderChanged(showtimeBannerApis);
                                    }
                                });
                            }
                        })
        );

        DatabaseReference dateReference = FirebaseDatabase.getInstance()
                .getReference("api/1_0/now_showing/today");
        dateReference.keepSynced(true);
        // The node value is read as a String and forwarded to the view as is.
        rxSubscriptionHelper.manageSubscription(
                FirebaseRxUtil.observeValueEvent(dateReference, String.class)
                        .compose(RxTiPresenterUtils.deliverLatestToView(this))
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);
                                e.printStackTrace();
                                // A failure reading the date tells the view to report an error and
                                // close the activity.
                                sendToView(new ViewAction<NowShowingView>() {
                                    @Override
                                    public void call(NowShowingView view) {
                                        view.notifyErrorAndFinishActivity();
                                    }
                                });
                            }

                            @Override
                            public void onNext(final String today) {
                                sendToView(new ViewAction<NowShowingView>() {
                                    @Override
                                    public void call(NowShowingView view) {
                                        view.setToday(today);
                                    }
                                });
                            }
                        })
        );
    }

    /**
     * Each call returns a new observable over the movies query ordered by "order"; each snapshot
     * is mapped into a fresh ArrayList, which lets callers insert into it.
     */
    private Observable<List<BaseNowShowingItem>> getNowShowingData() {
        return FirebaseRxUtil.observeValueEvent(
                nowShowingReference.orderByChild("order"),
                new Func1<DataSnapshot, List<BaseNowShowingItem>>() {
                    @Override
                    public List<BaseNowShowingItem> call(DataSnapshot dataSnapshot) {
                        List<BaseNowShowingItem> nowShowingList = new ArrayList<>();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            NowShowingItem item;
                            try {
                                // A parse exception is logged and the child is skipped through the
                                // null check below.
                                item = snapshot.getValue(NowShowingItem.class);
                            } catch (Exception e) {
                                Timber.e(TAG, "parse NowShowing error");
                                Timber.e(e);
                                item = null;
                            }
                            // Event items are left out of the now showing list
                            if (item != null
                                    && (item.getIs_event() == null || !item.getIs_event())
                                    ) {
                                // The item takes its key from the database node, so the view can
                                // identify the movie.
                                item.setKey(snapshot.getKey());
                                nowShowingList.add(item);
                            }
                        }
                        return nowShowingList;
                    }
                });
    }

}
