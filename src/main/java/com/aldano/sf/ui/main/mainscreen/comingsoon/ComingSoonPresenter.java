/*
 * Loads the coming-soon catalogue from the Firebase Realtime Database node at /api/1_0/coming_soon
 * and turns each snapshot into one flat list for the view. For each month the list holds a
 * ComingSoonHeader followed by its ComingSoonItem rows, with event entries dropped. The list is
 * built on an IO thread and cached in itemList. Only the latest list is handed to the view while
 * it is attached. onAttachView must call setupAdapter before any list is set, and it replays the
 * cached list so a view that reattaches does not wait for the next database change.
 */
package com.aldano.sf.ui.main.mainscreen.comingsoon;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.BaseComingSoonItem;
import com.aldano.sf.model.ComingSoonApi;
import com.aldano.sf.model.ComingSoonHeader;
import com.aldano.sf.model.ComingSoonItem;
import com.aldano.sf.model.ComingSoonMonthApi;
import com.aldano.sf.model.ComingSoonMovieApi;
import com.aldano.sf.util.HashMapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.ViewAction;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ComingSoonPresenter extends TiPresenter<ComingSoonView> {
    private static final String TAG = "ComingSoonPresenter";

    /**
     * Subscriptions passed to manageSubscription are released when the presenter is destroyed, so
     * the database listener lives as long as the presenter and not as long as one view.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * Written on an IO thread inside switchMap and read on the main thread in onAttachView, hence
     * volatile. It stays null until the first snapshot has been processed.
     */
    private volatile List<BaseComingSoonItem> itemList;

    @Override
    protected void onAttachView(ComingSoonView view) {
        super.onAttachView(view);
        // The progress indicator stays visible until a list arrives through onNext or onError,
        // unless a cached list exists and it can be hidden right away.
        view.setProgressVisibility(true);
        view.setupAdapter();
        if (itemList != null) {
            view.setNewComingSoonList(itemList);
            view.setProgressVisibility(false);
        }
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Load synced data from local db
        // this will keep the offline data available
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("/api/1_0/coming_soon");
        // Keeps a local copy of this node up to date, so a later launch can still emit data while
        // offline.
        databaseReference.keepSynced(true);

        // observeValueEvent emits a new ComingSoonApi every time the node changes, so the whole
        // list is rebuilt for each change.
        rxSubscriptionHelper.manageSubscription(
                RxFirebaseDatabase.observeValueEvent(databaseReference, ComingSoonApi.class)
                        .observeOn(Schedulers.io())
                        .switchMap(new Func1<ComingSoonApi, Observable<List<BaseComingSoonItem>>>() {
                            @Override
                            public Observable<List<BaseComingSoonItem>> call(ComingSoonApi comingSoonApi) {
                                List<BaseComingSoonItem> itemList = new ArrayList<>();

                                if (comingSoonApi.getMonths() != null) {
                                    // Copying into a TreeMap orders the months by the natural
                                    // string order of their keys, which is the order their headers
                                    // appear in. For example, keys "b" and "a" give the "a" header
                                    // first.
                                    Map<String, ComingSoonMonthApi> comingSoonMonthApiTreeMap = new TreeMap<>(comingSoonApi.getMonths());
                                    for (Map.Entry<String, ComingSoonMonthApi> comingSoonMonthApiEntry : comingSoonMonthApiTreeMap.entrySet()) {
                                        HashMap<String, ComingSoonMovieApi> comingSoonMovieApiHashMap = HashMapUtil
                                                .sortComingSoonItemByOpeningDate(comingSoonMonthApiEntry.getValue().getMovies());

                                        // Events are removed through the iterator because removing
                                        // from the map inside a for-each loop would throw
                                        // ConcurrentModificationException.
                                        Iterator<HashMap.Entry<String, ComingSoonMovieApi>> movieIterator = comingSoonMovieApiHashMap.entrySet().iterator();
                                        while (movieIterator.hasNext()) {
                                            HashMap.Entry<String, ComingSoonMovieApi> movieEntry = movieIterator.next();
                                            // is_event is a boxed Boolean, and a null value counts
                                            // as not an event, so the movie stays in the list.
                                            if (movieEntry.getValue().getIs_event() != null && movieEntry.getValue().getIs_event()) {
                                                movieIterator.remove();
                                            }
                                        }

                                        // only show if got movies to show
                                        if (comingSoonMovieApiHashMap.size() > 0) {
                                            // add header after exclude all events movies
                                            itemList.add(new ComingSoonHeader(comingSoonMonthApiEntry.getKey()));
                                            // Item order within a month is the iteration order of
                                            // the map that HashMapUtil returns.
                                            for (HashMap.Entry<String, ComingSoonMovieApi> comingSoonMovieApiEntry : comingSoonMovieApiHashMap.entrySet()) {
                                                itemList.add(new ComingSoonItem(comingSoonMovieApiEntry.getKey(),
                                                        comingSoonMonthApiEntry.getKey(),
                                                        comingSoonMovieApiEntry.getValue()));
                                            }
                                        }
                                    }
                                }

                                // Each emission replaces the cache with a freshly built list, so a
                                // view that attaches later sees the newest snapshot.
                                ComingSoonPresenter.this.itemList = itemList;
                                return Observable.just(itemList);
                            }
                        })
                        .observeOn(Schedulers.computation())
                        .compose(RxTiPresenterUtils.deliverLatestToView(this))
                        .subscribe(new Subscriber<List<BaseComingSoonItem>>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Errors hide the progress indicator and the listener terminates, so
                            // later database changes no longer reach the view.
                            @Override
                            public void onError(Throwable e) {
                                sendToView(new ViewAction<ComingSoonView>() {
                                    @Override
                                    public void call(ComingSoonView view) {
                                        view.setProgressVisibility(false);
                                    }
                                });
                            }

                            @Override
                            public void onNext(final List<BaseComingSoonItem> baseComingSoonItems) {
                                // A null list would be rejected here before it reached the view.
                                if (baseComingSoonItems == null) {
                                    return;
                                }

                                // sendToView runs the action now if a view is attached, otherwise
                                // it queues the action until one attaches.
                                sendToView(new ViewAction<ComingSoonView>() {
                                    @Override
                                    public void call(ComingSoonView view) {
                                        if (view == null) {
                                            return;
                                        }
                                        view.setNewComingSoonList(baseComingSoonItems);
                                        view.setProgressVisibility(false);
                                    }
                                });
                            }
                        })
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
