/*
 * Loads one event's movie list from Firebase Realtime Database and pushes it to the view, along
 * with the current "today" value. onCreate subscribes once to the today node for the presenter's
 * whole life. onAttachView shows progress and sets up the adapter. Then, for each event key the
 * view emits, it switches to a live listener on that event's node. Each snapshot becomes a header
 * row followed by the event's items sorted by order, which is handed to setNewList together with
 * the event type.
 */
package com.aldano.sf.ui.eventmovie;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.BaseEventMovieItem;
import com.aldano.sf.model.EventMovie;
import com.aldano.sf.model.EventMovieHeader;
import com.aldano.sf.model.EventMovieItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.ViewAction;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class EventMoviePresenter extends TiPresenter<EventMovieView> {

    /**
     * ThirtyInch handler. Subscriptions passed to manageSubscription are ended when the presenter
     * is destroyed. Those passed to manageViewSubscription are ended when the view detaches, so
     * they are rebuilt on every attach.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onCreate() {
        super.onCreate();

        DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/today");
        // Keeps this node cached and synced locally even while no listener is active, so the value
        // is available again quickly.
        dbRef.keepSynced(true);

        // deliverLatestToView holds values while no view is attached and keeps only the newest.
        // After a reattach the view gets the latest today string, not every intermediate one.
        rxSubscriptionHelper.manageSubscription(RxFirebaseDatabase
                .observeValueEvent(dbRef, String.class)
                .compose(RxTiPresenterUtils.deliverLatestToView(this))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(final String today) {
                        sendToView(new ViewAction<EventMovieView>() {
                            @Override
                            public void call(EventMovieView view) {
                                view.setToday(today);
                            }
                        });
                    }
                }));
    }

    @Override
    protected void onAttachView(EventMovieView view) {
        super.onAttachView(view);

        final String TAG = "EventMoviePresenter";
        Timber.tag(TAG);

        view.setProgressVisibility(true);
        view.setupAdapter();
        // switchMap drops the listener for the previous key whenever a new key arrives. Only
        // snapshots of the most recently chosen event reach onNext.
        rxSubscriptionHelper.manageViewSubscription(view.onEventKeyChanged()
                .observeOn(Schedulers.io())
                .switchMap(new Func1<String, Observable<EventMovie>>() {
                    @Override
                    public Observable<EventMovie> call(String s) {
                        return RxFirebaseDatabase
                                .observeValueEvent(FirebaseDatabase.getInstance().getReference("api/1_0/event_movies/events/"+s), EventMovie.class);
                    }
                })
                .subscribe(new Subscriber<EventMovie>() {
                    @Override
                    public void onCompleted() {
                        view.setProgressVisibility(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        view.setProgressVisibility(false);
                    }

                    @Override
                    public void onNext(EventMovie eventMovie) {
                        view.setName(eventMovie.getName());
                        // A null movies map leaves the item list empty, so the view still receives
                        // a list holding just the header.
                        Set<Map.Entry<String, EventMovieItem>> entryList = eventMovie.getMovies() == null ? null : eventMovie.getMovies().entrySet();
                        List<EventMovieItem> listTmp = new ArrayList<>();
                        if (entryList != null) {
                            for (Map.Entry<String, EventMovieItem> entry : entryList) {
                                EventMovieItem item = entry.getValue();
                                // Copies the map key onto the item so it is still known once the
                                // item leaves the map.
                                item.setKey(entry.getKey());
                                listTmp.add(item);
                            }
                        }

                        Collections.sort(listTmp, new Comparator<EventMovieItem>() {
                            @Override
                            public int compare(EventMovieItem o1, EventMovieItem o2) {
                                // Ascending by order. For orders 3 and 1 the result is 2, which is
                                // positive, so the item with order 1 comes first.
                                return o1.getOrder() - o2.getOrder();
                            }
                        });

                        List<BaseEventMovieItem> list = new ArrayList<>();
                        // The header is always at index 0, so movie items start at position 1 in
                        // the list given to the view.
                        list.add(new EventMovieHeader(eventMovie.getName(), eventMovie.getBanner_url()));
                        list.addAll(listTmp);
                        view.setNewList(list, eventMovie.getType());
                        view.setProgressVisibility(false);
                    }
                }));
    }

}
