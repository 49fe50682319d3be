/*
 * Connects the loyalty view to its button streams and to the signed-in user's club card in
 * Firebase Realtime Database. On attach it wires both click streams to the view's navigation
 * methods, then watches the anonymous-sign-in state. Each non-null state that arrives while the
 * view is shown switches to the uid stream. Every uid restarts a value listener on
 * /users/<uid>/sf_movie_club together with a member-info update task. The two inner subscriptions
 * are kept in fields so a new uid or an anonymous state can cancel them, and all subscriptions are
 * registered with the helper, which releases them when the view detaches.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty;

import androidx.annotation.NonNull;

import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskMemberInfoUpdateModel;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LoyaltyPresenter extends TiPresenter<LoyaltyView> {

    /**
     * Unsubscribes every subscription passed to manageViewSubscription(s) when the view detaches.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    /**
     * The latest uid from the uid stream, read by subscribeSfMovieClubCard.
     */
    private String uid = null;

    /**
     * Held in a field, not only in the helper, so it can be cancelled early when the uid changes.
     */
    private Subscription sfMovieClubSubscription;
    private Subscription taskMemberInfoUpdateSubscription;

    @Override
    protected void onAttachView(@NonNull final LoyaltyView view) {
        super.onAttachView(view);
        // Timber applies this tag to the next log call only.
        Timber.tag("LoyaltyPresenter");

        rxSubscriptionHelper.manageViewSubscriptions(
                view.onQrCodeClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(final Void aVoid) {
                                view.goToQrCode();
                            }
                        }),
                view.onTopUpClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(final Void aVoid) {
                                view.goToTopUp();
                            }
                        }));

        //Observe changes in sfMovieClub
        rxSubscriptionHelper.manageViewSubscription(
                SfAuth.isAnonymousObservable(view.getContext())
                        .observeOn(Schedulers.io())
                        .filter(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(final Boolean isAnonymous) {
                                // An anonymous or null state cancels the card listener. The filter
                                // still passes any non-null state, anonymous included, when the
                                // view is shown. Because this runs after observeOn(io), isShown is
                                // called off the main thread.
                                if (isAnonymous == null || isAnonymous) {
                                    unSubscribeSfMovieClubCard();
                                }
                                return isAnonymous != null && view.isShown();
                            }
                        })
                        .switchMap(new Func1<Boolean, Observable<String>>() {
                            @Override
                            public Observable<String> call(final Boolean isAnonymous) {
                                // switchMap drops the previous uid stream each time a new auth
                                // state passes the filter.
                                return SfAuth.uidObservable(view.getContext());
                            }
                        })
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(final Throwable e) {
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(final String uid) {
                                // The uid must be stored before subscribing, because
                                // subscribeSfMovieClubCard reads the field. The old subscriptions
                                // are cancelled first so only one listener stays active.
                                LoyaltyPresenter.this.uid = uid;
                                unSubscribeSfMovieClubCard();
                                subscribeSfMovieClubCard(view);
                            }
                        }));
    }

    private void subscribeSfMovieClubCard(LoyaltyView view) {
        Timber.d("subscribe SfMovieClubCard");
        // A null uid subscribes nothing; the earlier subscriptions were already cancelled by the
        // caller.
        if (uid != null) {
            // Emits on every change of the user's club node. Each value goes to setSfMovieClub,
            // which is annotated to run on the main thread.
            sfMovieClubSubscription = RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance().getReference("/users/" + uid
                    + "/sf_movie_club"), SfMovieClub.class)
                    .subscribe(new Subscriber<SfMovieClub>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            Timber.e(e);
                        }

                        @Override
                        public void onNext(final SfMovieClub sfMovieClub) {
                            view.setSfMovieClub(sfMovieClub);
                        }
                    });

            //Call API member update
            taskMemberInfoUpdateSubscription = TaskUtil.taskMemberInfoUpdate(new TaskMemberInfoUpdateModel(uid))
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<TaskBasicResModel>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            Timber.e(e);
                        }

                        @Override
                        public void onNext(final TaskBasicResModel taskBasicResModel) {

                        }
                    });

            // Each new uid registers another pair with the helper, alongside the earlier ones, so
            // all are released on detach.
            rxSubscriptionHelper.manageViewSubscriptions(sfMovieClubSubscription, taskMemberInfoUpdateSubscription);
        }
    }

    private void unSubscribeSfMovieClubCard() {
        // The null and isUnsubscribed checks let this run before any subscription exists and avoid
        // repeat unsubscribes and log lines.
        if (sfMovieClubSubscription != null && !sfMovieClubSubscription.isUnsubscribed()) {
            Timber.d("unSubscribe SfMovieClubCard");
            sfMovieClubSubscription.unsubscribe();
        }

        if (taskMemberInfoUpdateSubscription != null && !taskMemberInfoUpdateSubscription.isUnsubscribed()) {
            Timber.d("unSubscribe taskMemberInfoUpdateSubscription");
            taskMemberInfoUpdateSubscription.unsubscribe();
        }
    }

}
