/*
 * Connects the promotion detail view to its movie's live Firebase entry and to the showtime
 * button. On each attach, a null movie key makes the view hide the showtime bar. Otherwise the
 * database node for that key is observed, and every NowShowingItem it emits goes to
 * setShowShowtime. A second subscription turns each showtime click into goToShowtime. Both are
 * view subscriptions, so the handler drops them on detach and they are rebuilt on the next attach.
 */
package com.aldano.sf.ui.promotiondetail;

import androidx.annotation.NonNull;

import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.NowShowingItem;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import timber.log.Timber;

public class PromotionDetailPresenter extends TiPresenter<PromotionDetailView>{

    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(@NonNull PromotionDetailView view) {
        super.onAttachView(view);

        rxSubscriptionHelper.manageViewSubscription(Observable.just(view.getMovieKey())
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String movieKey) {
                        // A side effect inside the filter: a missing key hides the bar before the
                        // item is dropped, since nothing downstream runs for it.
                        if(movieKey == null) view.setShowShowtime(null);
                        return movieKey != null;
                    }
                })
                .switchMap(new Func1<String, Observable<NowShowingItem>>() {
                    @Override
                    public Observable<NowShowingItem> call(String movieKey) {
                        // Emits the node's value on each change, so the bar follows database
                        // updates; key abc observes api/1_0/now_showing/movies/abc.
                        return RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance()
                                .getReference("api/1_0/now_showing/movies/" + movieKey), NowShowingItem.class);
                    }
                })
                .subscribe(new Subscriber<NowShowingItem>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(NowShowingItem nowShowingItem) {
                        if(nowShowingItem == null) {
                            view.setShowShowtime(null);
                        } else {
                            view.setShowShowtime(nowShowingItem);
                        }
                    }
                }));

        rxSubscriptionHelper.manageViewSubscription(
            view.onShowtimeClicked()
            .subscribe(click -> view.goToShowtime())
            );
    }

    @Override
    protected void onCreate() {
        super.onCreate();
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
