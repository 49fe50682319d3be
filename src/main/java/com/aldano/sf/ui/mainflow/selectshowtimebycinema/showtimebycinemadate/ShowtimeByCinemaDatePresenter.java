/*
 * Loads showtimes from Firebase Realtime Database and turns them into the flat header and theater
 * list the view displays. On attach it takes one of two paths. With a movie key, it reads one
 * movie under the base path emitted by onReferenceChanged; otherwise it reads a whole cinema at
 * that path and expands every movie in it. Both results go through handleShowtimeByCinemaItem,
 * which shows either the list or a no-showtime notice and hides progress. onCreate also keeps the
 * settings and the server clock offset live, storing the offset in the static
 * TimeUtil.timeDiffMillis and asking the view to redraw every row when it changes.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebycinema.showtimebycinemadate;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.BaseShowtimeByCinemaItem;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.ShowtimeApi;
import com.aldano.sf.model.ShowtimeByCinemaHeader;
import com.aldano.sf.model.ShowtimeByCinemaTheater;
import com.aldano.sf.model.ShowtimeCinemaApi;
import com.aldano.sf.model.ShowtimeMovieApi;
import com.aldano.sf.util.HashMapUtil;
import com.aldano.sf.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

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

public class ShowtimeByCinemaDatePresenter extends TiPresenter<ShowtimeByCinemaDateView> {
    private static final String TAG = "ShowtimeByCinemaDatePresenter";
    /**
     * manageViewSubscription ties a stream to the attached view and ends it on detach, while
     * manageSubscription ties it to the presenter and ends it on destroy.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(ShowtimeByCinemaDateView view) {
        super.onAttachView(view);
        // The adapter is set up first so that results arriving from the streams below have a list
        // to fill.
        view.setupAdapter();

        if (view.getMovieKey() != null) {
            // observeOn moves path handling, including reference creation, onto an io thread;
            // switchMap drops the listener for the previous path whenever a new one is emitted, so
            // only the latest path feeds the list.
            rxSubscriptionHelper.manageViewSubscription(view.onReferenceChanged()
                    .observeOn(Schedulers.io())
                    .switchMap(new Func1<String, Observable<ShowtimeMovieApi>>() {
                        @Override
                        public Observable<ShowtimeMovieApi> call(String s) {
                            view.setProgressVisibility(true);
                            // With base "x/" and key "k1" this reads "x/movies/k1"; the emitted
                            // base has to end with "/" for the segments to stay apart.
                            String baseUrl = s + "movies/" + view.getMovieKey();

                            Timber.d("get: %s", baseUrl);
                            final DatabaseReference movieReference = FirebaseDatabase.getInstance().getReference(baseUrl);
                            // Keeps this location synced in Firebase's local cache, so later reads
                            // of it can be served from the device.
                            movieReference.keepSynced(true);
                            // A value listener emits again on every change under the node instead
                            // of completing, so the list stays live.
                            return RxFirebaseDatabase.observeValueEvent(movieReference, ShowtimeMovieApi.class);
                        }
                    })
                    .subscribe(new Subscriber<ShowtimeMovieApi>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e == null) {
                                return;
                            }
                            Timber.e("error: %s", e.getMessage());
                            e.printStackTrace();
                            Timber.e(e);
                            // An error ends this subscription in RxJava, so after it no new path
                            // is followed while the view stays attached; progress is hidden either
                            // way.
                            view.setProgressVisibility(false);
                        }

                        @Override
                        public void onNext(final ShowtimeMovieApi movieApi) {
                            List<BaseShowtimeByCinemaItem> newList = new ArrayList<>();
                            // A null movie leaves newList empty, which handleShowtimeByCinemaItem
                            // reports as no showtime.
                            if (movieApi != null) {
                                // Stamps the view's key on the model so the header and each
                                // theater row built from it share the same key.
                                movieApi.setKey(view.getMovieKey());
                                newList.add(new ShowtimeByCinemaHeader(view.getMovieKey(), movieApi));
                                List<ShowtimeApi> showtimeList = movieApi.getShowtimes();
                                // Sorts the model's own list in place by ShowtimeApi's natural
                                // order; getShowtimes must not return null here.
                                Collections.sort(showtimeList);
                                // Each movie becomes its header followed by its sorted showtimes,
                                // e.g. three showtimes give [header, t1, t2, t3].
                                for (ShowtimeApi showtimeApi : showtimeList) {
                                    newList.add(new ShowtimeByCinemaTheater(showtimeApi, movieApi));
                                }
                            }

                            handleShowtimeByCinemaItem(view, newList);
                        }
                    }));
        } else {
            rxSubscriptionHelper.manageViewSubscription(view.onReferenceChanged()
                    .observeOn(Schedulers.io())
                    .switchMap(new Func1<String, Observable<ShowtimeCinemaApi>>() {
                        @Override
                        public Observable<ShowtimeCinemaApi> call(String s) {
                            view.setProgressVisibility(true);
                            Timber.d("get: %s", s);
                            // In this branch the emitted string is the full cinema path rather
                            // than a base that gets a suffix.
                            final DatabaseReference cinemaReference = FirebaseDatabase.getInstance().getReference(s);
                            cinemaReference.keepSynced(true);
                            return RxFirebaseDatabase.observeValueEvent(cinemaReference, ShowtimeCinemaApi.class);
                        }
                    })
                    .subscribe(new Subscriber<ShowtimeCinemaApi>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e == null) {
                                return;
                            }
                            Timber.e("error: %s", e.getMessage());
                            e.printStackTrace();
                            Timber.e(e);
                            view.setProgressVisibility(false);
                        }

                        @Override
                        public void onNext(final ShowtimeCinemaApi cinemaApi) {
                            List<BaseShowtimeByCinemaItem> newList = new ArrayList<>();
                            if (cinemaApi != null) {
                                // The order of this map's entries is the order movies appear on
                                // screen, so the map returned by sortShowtimeMovieByValues must
                                // keep its sorted order when iterated.
                                final Map<String, ShowtimeMovieApi> sortedMap = HashMapUtil.sortShowtimeMovieByValues(cinemaApi.getMovies());
                                for (final Map.Entry<String, ShowtimeMovieApi> row : sortedMap.entrySet()) {
                                    final ShowtimeMovieApi movieApi = row.getValue();
                                    // The map key is the movie's node key; stamping it on the
                                    // model lets each row carry it.
                                    movieApi.setKey(row.getKey());
                                    // Two movies with two and one showtimes give five rows: [H1,
                                    // T, T, H2, T].
                                    newList.add(new ShowtimeByCinemaHeader(row.getKey(), movieApi));
                                    List<ShowtimeApi> showtimeList = movieApi.getShowtimes();
                                    Collections.sort(showtimeList);
                                    for (ShowtimeApi showtimeApi : showtimeList) {
                                        newList.add(new ShowtimeByCinemaTheater(showtimeApi, movieApi));
                                    }
                                }
                            }

                            handleShowtimeByCinemaItem(view, newList);
                        }
                    }));
        }
    }

    private void handleShowtimeByCinemaItem(ShowtimeByCinemaDateView view, List<BaseShowtimeByCinemaItem> showtimeList) {
        // An empty list, from a missing node or a cinema with no movies, goes to notifyNoShowtime
        // instead of replacing the list.
        if (showtimeList.isEmpty()) {
            view.notifyNoShowtime();
            view.setProgressVisibility(false);
        } else {
            view.setNewShowtimeByCinemaList(showtimeList);
            view.setProgressVisibility(false);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Timber.tag(TAG);

        // Settings live at a fixed path, independent of the path stream, so they are read once per
        // presenter rather than per view.
        DatabaseReference settingsReference = FirebaseDatabase.getInstance().getReference("api/1_0/settings");
        settingsReference.keepSynced(true);
        // deliverLatestToView holds values while no view is attached and delivers only the newest
        // one once a view attaches.
        rxSubscriptionHelper.manageSubscription(RxFirebaseDatabase.observeValueEvent(settingsReference, SettingsApi.class)
                .observeOn(Schedulers.io())
                .compose(RxTiPresenterUtils.deliverLatestToView(this))
                .subscribe(new Subscriber<SettingsApi>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);

                    }

                    @Override
                    public void onNext(final SettingsApi settingsApi) {
                        // sendToView runs the action on an attached view, or queues it until one
                        // attaches.
                        sendToView(new ViewAction<ShowtimeByCinemaDateView>() {
                            @Override
                            public void call(ShowtimeByCinemaDateView view) {
                                view.setSettings(settingsApi);
                            }
                        });
                    }
                }));

        // Firebase publishes its estimated difference between the server clock and the local
        // clock, in milliseconds, at this special location.
        rxSubscriptionHelper.manageSubscription(RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset"), Double.class)
                .compose(RxTiPresenterUtils.deliverLatestToView(this))
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(final Double timeDiffMillis) {
                        Timber.d("timeDiffMillis: " + timeDiffMillis);

                        // Stores and redraws only when the value changes: with a stored 0 and an
                        // emission of 1250.0, the offset is stored and all rows are redrawn, and a
                        // second 1250.0 does nothing.
                        if (TimeUtil.timeDiffMillis != timeDiffMillis.doubleValue()) {

                            // The static field is shared with every other user of TimeUtil, not
                            // just this screen.
                            TimeUtil.timeDiffMillis = timeDiffMillis;
                            sendToView(new ViewAction<ShowtimeByCinemaDateView>() {
                                @Override
                                public void call(ShowtimeByCinemaDateView view) {
                                    view.notifyAllItemChanged();
                                }
                            });
                        }
                    }
                }));
    }

    /**
     * Only delegates; the view-bound streams are ended by the subscription handler on detach.
     */
    @Override
    protected void onDetachView() {
        super.onDetachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
