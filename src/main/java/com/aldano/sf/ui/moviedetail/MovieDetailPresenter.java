/*
 * Connects the movie detail screen's inputs to its actions and data. Every subscription is made in
 * onAttachView and is view-scoped. Four click streams pass straight to view calls. The movie key
 * stream drives two Firebase loads: the movie_detail node for the screen's content and, unless the
 * screen was opened from showtimes, the now_showing entry for the same key.
 */
package com.aldano.sf.ui.moviedetail;

import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.MovieDetailApi;
import com.aldano.sf.model.NowShowingItem;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MovieDetailPresenter extends TiPresenter<MovieDetailView> {

    private static final String TAG = MovieDetailPresenter.class.getSimpleName();

    /**
     * All subscriptions here are view subscriptions and end on detach.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onCreate() {
        super.onCreate();
        Timber.tag(TAG);
    }

    @Override
    protected void onAttachView(final MovieDetailView movieDetailView) {
        super.onAttachView(movieDetailView);
        // Each click subscription only passes the event on to the matching view method; nothing is
        // loaded or checked first.
        rxSubscriptionHelper.manageViewSubscription(
                movieDetailView.onShowtimeClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        movieDetailView.goToShowtime();
                    }
                })
        );

        rxSubscriptionHelper.manageViewSubscription(
                movieDetailView.onHeaderClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        movieDetailView.goToVideoView();
                    }
                })
        );

        rxSubscriptionHelper.manageViewSubscription(
                movieDetailView.onFabShareClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        movieDetailView.shareUrl();
                    }
                })
        );

        // Uses manageViewSubscription, so this stream ends when the view is detached and is
        // subscribed again for the new view on the next attach.
        rxSubscriptionHelper.manageViewSubscription(
                movieDetailView.onMovieKeyChange()
                        .observeOn(Schedulers.io())
                        .switchMap(new Func1<String, Observable<MovieDetailApi>>() {
                            @Override
                            public Observable<MovieDetailApi> call(String movieRef) {
                                // Runs on the io scheduler because of the observeOn above.
                                // switchMap drops the listener for the previous key when a new key
                                // arrives, so only the latest movie's data reaches setData.
                                // Progress is shown before the new listener starts and is hidden
                                // after each value or after an error.
                                movieDetailView.setProgressVisibility(true);
                                return RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference("api/1_0/movie_detail/" + movieRef), MovieDetailApi.class);
                            }
                        })
                        .subscribe(new Subscriber<MovieDetailApi>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error ends this stream, so key changes load nothing until the
                                // next attach. Progress is hidden so the screen is not left
                                // loading.
                                Timber.e("get movie_detail error");
                                e.printStackTrace();
                                movieDetailView.setProgressVisibility(false);
                            }

                            @Override
                            public void onNext(MovieDetailApi movieDetailApi) {
                                // Called again for each change to the node while subscribed,
                                // because observeValueEvent keeps its listener attached.
                                movieDetailView.setData(movieDetailApi);
                                movieDetailView.setProgressVisibility(false);
                            }
                        })
        );

        rxSubscriptionHelper.manageViewSubscription(
                movieDetailView.onMovieKeyChange()
                        .switchMap(new Func1<String, Observable<NowShowingItem>>() {
                            @Override
                            public Observable<NowShowingItem> call(String s) {
                                // fromShowtime is checked for each key. When it is true, the empty
                                // observable emits no items, so setShowShowtime is not called for
                                // that key, and switchMap still drops any listener for the earlier
                                // key.
                                if (!movieDetailView.fromShowtime()) {
                                    return RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference("api/1_0/now_showing/movies/" + s),
                                            NowShowingItem.class);
                                } else {
                                    return Observable.empty();
                                }
                            }
                        })
                        .subscribe(new Subscriber<NowShowingItem>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error here ends only this stream; the movie_detail stream
                                // keeps running.
                                Timber.e("get movie_detail showtime error");
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(NowShowingItem nowShowingItem) {
                                // A null item is passed on as null, so setShowShowtime must accept
                                // null.
                                if (nowShowingItem == null) {
                                    movieDetailView.setShowShowtime(null);
                                } else {
                                    movieDetailView.setShowShowtime(nowShowingItem);
                                }
                            }
                        })
        );

        rxSubscriptionHelper.manageViewSubscription(
                movieDetailView.onPosterClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // showPosterDialog has no @CallOnMainThread marking in the view, so it
                        // runs on whatever thread the click stream emits on.
                        movieDetailView.showPosterDialog();
                    }
                })
        );
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
