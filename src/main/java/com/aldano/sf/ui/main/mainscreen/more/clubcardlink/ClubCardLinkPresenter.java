/*
 * Drives the club-card linking screen. While a view is attached, it streams the terms text and
 * banner URL from Firebase, closes the terms dialog on request, and sends the card details to a
 * link task. It also sends the verification pair to a verify task, and shows progress, errors or
 * results on the view. Both task paths first stop anonymous users with a not-logged-in message,
 * then pair the request with the signed-in user's uid. Separately, for the presenter's whole life,
 * onCreate watches the user's movie-club record and reports the card as confirmed once a valid one
 * appears. Request failures go through showTaskError, which hides progress before showing a
 * message.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardlink;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskLinkCardModel;
import com.aldano.sf.model.TaskLinkCardResModel;
import com.aldano.sf.model.TaskLinkCardVerifyModel;
import com.aldano.sf.model.Triplet;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.ViewAction;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ClubCardLinkPresenter extends TiPresenter<ClubCardLinkView> {
    /**
     * Kept for onCreate, which runs before any view is attached and so cannot use
     * view.getContext().
     */
    private final Context applicationContext;

    public ClubCardLinkPresenter(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Subscriptions passed to manageViewSubscription end when the view detaches, while those
     * passed to manageSubscription last until the presenter is destroyed.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper =
            new RxTiPresenterSubscriptionHandler(ClubCardLinkPresenter.this);

    /**
     * Wires five subscriptions against the newly attached view; detaching drops them all, and the
     * next attach builds them again around the new view reference.
     */
    @Override
    protected void onAttachView(final ClubCardLinkView view) {
        super.onAttachView(view);
        /*
        setting terms and condition
         */
        rxSubscriptionHelper.manageViewSubscription(
                RxFirebaseDatabase.observeValueEvent(
                        FirebaseDatabase.getInstance().getReference("api/1_0/settings"),
                        SettingsApi.class)
                        .observeOn(Schedulers.io())
                        .filter(new Func1<SettingsApi, Boolean>() {
                            @Override
                            public Boolean call(SettingsApi settingsApi) {
                                // A null settings value is dropped, so the view keeps whatever
                                // terms text it already shows.
                                return settingsApi != null;
                            }
                        })
                        .subscribe(new Subscriber<SettingsApi>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(SettingsApi settingsApi) {
                                // setTermAndCondition is declared @CallOnMainThread, so the view
                                // library moves this call from the io thread to the main thread.
                                view.setTermAndCondition(settingsApi.getMc_terms_and_conditions());
                            }
                        })
        );
        /*
        setting up close term and condition dialog
         */
        rxSubscriptionHelper.manageViewSubscription(
                view.onTermsCloseClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.hideTerms();
                            }
                        })
        );
        /*
        Linking card and update to server
         */
        rxSubscriptionHelper.manageViewSubscription(
                Observable.combineLatest(
                        view.onLinkCard()
                                .switchMap(new Func1<Triplet<String, String, String>,
                                        Observable<Triplet<String, String, String>>>() {
                                    @Override
                                    public Observable<Triplet<String, String, String>>
                                    call(Triplet<String, String, String> stringStringStringTriplet) {
                                        // Runs for each link tap before the uid is known, so the
                                        // spinner appears even when the anonymous check below
                                        // later turns it off.
                                        view.setProgressVisibility(true);
                                        return Observable.just(stringStringStringTriplet);
                                    }
                                }),
                        SfAuth.isAnonymousObservable(view.getContext())
                                .observeOn(Schedulers.io())
                                .filter(new Func1<Boolean, Boolean>() {
                                    @Override
                                    public Boolean call(Boolean aBoolean) {
                                        // Returning false withholds a uid, so while no uid has
                                        // passed this filter, combineLatest builds no request; the
                                        // spinner is hidden and a not-logged-in message shown
                                        // instead.
                                        if (aBoolean) {
                                            view.setProgressVisibility(false);
                                            view.showMessageNotLogin();
                                        }
                                        return !aBoolean;
                                    }
                                })
                                .switchMap(new Func1<Boolean, Observable<String>>() {
                                    @Override
                                    public Observable<String> call(Boolean aBoolean) {
                                        // switchMap makes each non-anonymous signal replace the
                                        // previous uid stream.
                                        return SfAuth.uidObservable(view.getContext());
                                    }
                                }),
                        new Func2<Triplet<String, String, String>, String, TaskLinkCardModel>() {
                            @Override
                            public TaskLinkCardModel call(
                                    Triplet<String, String, String> stringStringStringTriplet,
                                    String s) {
                                // TaskLinkCardModel takes the uid, then the triplet's three
                                // strings in order, then the view's language read at combine time.
                                // combineLatest calls this whenever either side emits, so a later
                                // uid emission re-sends the last card details.
                                return new TaskLinkCardModel(s,
                                        stringStringStringTriplet.getFirst(),
                                        stringStringStringTriplet.getSecond(),
                                        stringStringStringTriplet.getThird(),
                                        view.getLanguage());
                            }
                        }
                )
                        .observeOn(Schedulers.io())
                        .switchMap(new Func1<TaskLinkCardModel,
                                Observable<TaskLinkCardResModel>>() {
                            @Override
                            public Observable<TaskLinkCardResModel> call
                                    (TaskLinkCardModel taskLinkCardModel) {
                                // switchMap unsubscribes from a request still running when a newer
                                // model arrives, so only the latest tap's result reaches the view.
                                // onErrorResumeNext turns a failed request into an empty stream,
                                // which keeps the outer link subscription alive for later taps.
                                return TaskUtil.taskLinkCard(taskLinkCardModel)
                                        .onErrorResumeNext(new Func1<Throwable, Observable<TaskLinkCardResModel>>() {
                                            @Override
                                            public Observable<TaskLinkCardResModel> call(Throwable e) {
                                                showTaskError(view, e);
                                                return Observable.empty();
                                            }
                                        });
                            }
                        })
                        .observeOn(Schedulers.io())
                        .subscribe(new Subscriber<TaskLinkCardResModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Request errors are handled in the switchMap above, the same way;
                            // any other error ends this whole link subscription until the view
                            // attaches again.
                            @Override
                            public void onError(Throwable e) {
                                showTaskError(view, e);
                            }

                            @Override
                            public void onNext(TaskLinkCardResModel taskLinkCardResModel) {
                                // Progress is hidden before the result is handed over;
                                // receiveLinkResult is marked @CallOnMainThread, so the view gets
                                // it on the main thread.
                                view.setProgressVisibility(false);
                                view.receiveLinkResult(taskLinkCardResModel);
                            }
                        })
        );
        /*
        Updating banner image from server
         */
        rxSubscriptionHelper.manageViewSubscription(
                RxFirebaseDatabase.observeValueEvent(
                        FirebaseDatabase.getInstance().getReference(
                                "api/1_0/movie_club_card_banners/inner_page/image_url"), String.class)
                        .observeOn(Schedulers.io())
                        .filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                // Null URLs are dropped, and setBannerImageUrl is
                                // @DistinctUntilChanged, so an unchanged URL from the database
                                // does not reach the view again.
                                return s != null;
                            }
                        })
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(String url) {
                                view.setBannerImageUrl(url);
                            }
                        })
        );
        // Verification path: the view's pair of strings is combined with the signed-in uid into a
        // TaskLinkCardVerifyModel and sent to the verify task. A successful response confirms the
        // card, and an unsuccessful one is shown and filtered out.
        rxSubscriptionHelper.manageViewSubscription(
                view.onVerifySms()
                        .switchMap(new Func1<Pair<String, String>, Observable<Pair<String, String>>>() {
                            @Override
                            public Observable<Pair<String, String>> call(Pair<String, String> stringStringPair) {
                                // Shown on each submission before the anonymous check, which may
                                // turn it off again.
                                view.setProgressVisibility(true);
                                return Observable.just(stringStringPair);
                            }
                        })
                        .observeOn(Schedulers.io())
                        .switchMap(new Func1<Pair<String, String>, Observable<TaskLinkCardVerifyModel>>() {
                            @Override
                            public Observable<TaskLinkCardVerifyModel> call(final Pair<String, String> stringStringPair) {
                                // The uid lookup is built fresh for each submission inside this
                                // switchMap, so a newer submission drops the previous lookup.
                                // Observable.just supplies the pair once, so each later uid
                                // emission re-sends that same pair.
                                return Observable.combineLatest(
                                        SfAuth.isAnonymousObservable(view.getContext())
                                                .filter(new Func1<Boolean, Boolean>() {
                                                    @Override
                                                    public Boolean call(Boolean aBoolean) {
                                                        // As in the link path, an anonymous user gets the
                                                        // not-logged-in message, and no model is built while
                                                        // the user stays anonymous.
                                                        if (aBoolean) {
                                                            view.setProgressVisibility(false);
                                                            view.showMessageNotLogin();
                                                        }
                                                        return !aBoolean;
                                                    }
                                                })
                                                .switchMap(new Func1<Boolean, Observable<String>>() {
                                                    @Override
                                                    public Observable<String> call(Boolean aBoolean) {
                                                        return SfAuth.uidObservable(view.getContext());
                                                    }
                                                })
                                        ,
                                        Observable.just(stringStringPair),
                                        new Func2<String, Pair<String, String>, TaskLinkCardVerifyModel>() {
                                            @Override
                                            public TaskLinkCardVerifyModel call(String s, Pair<String, String> stringStringPair) {
                                                // The uid comes first, then the pair's first and
                                                // second values in order.
                                                return new TaskLinkCardVerifyModel(s, stringStringPair.first, stringStringPair.second);
                                            }
                                        }
                                );
                            }
                        })
                        .observeOn(Schedulers.io())
                        .switchMap(new Func1<TaskLinkCardVerifyModel, Observable<TaskBasicResModel>>() {
                            @Override
                            public Observable<TaskBasicResModel> call(TaskLinkCardVerifyModel taskLinkCardVerifyModel) {
                                // Same handling as the link request: a failure is reported and
                                // replaced with an empty stream, so the verify subscription
                                // survives for later submissions.
                                return TaskUtil.taskLinkCardVerify(taskLinkCardVerifyModel)
                                        .onErrorResumeNext(new Func1<Throwable, Observable<TaskBasicResModel>>() {
                                            @Override
                                            public Observable<TaskBasicResModel> call(Throwable e) {
                                                showTaskError(view, e);
                                                return Observable.empty();
                                            }
                                        });
                            }
                        })
                        .filter(new Func1<TaskBasicResModel, Boolean>() {
                            @Override
                            public Boolean call(TaskBasicResModel taskBasicResModel) {
                                // An unsuccessful response stops here: the OTP field is cleared,
                                // progress hidden and the response's reason shown. Only successful
                                // responses reach onNext.
                                boolean result = taskBasicResModel.isSuccess();
                                if (!result) {
                                    view.clearOtp();
                                    view.setProgressVisibility(false);
                                    view.showMessageDialog(taskBasicResModel.getReason());
                                }
                                return result;
                            }
                        })
                        .subscribe(new Subscriber<TaskBasicResModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Request errors are handled in the switchMap above; other errors here
                            // show nothing except code -3, so the user sees only the spinner disappear.
                            @Override
                            public void onError(Throwable e) {
                                Timber.d(e);
                                view.setProgressVisibility(false);
                                if (e instanceof RxFirebaseDataException &&
                                        ((RxFirebaseDataException) e).getError().getCode() == -3) {
                                    view.showPermissionDenied();
                                }
                            }

                            @Override
                            public void onNext(TaskBasicResModel taskBasicResModel) {
                                view.setProgressVisibility(false);
                                // Passes 0, the same value onCreate sends when a valid movie-club
                                // record is found.
                                view.smsConfirmed(0);
                            }
                        })


        );
    }

    /**
     * Code -3 gets its own permission message and other errors show their text.
     */
    private void showTaskError(ClubCardLinkView view, Throwable e) {
        // Used by both task fallbacks and by the link subscriber's onError, so link and verify
        // failures look the same to the user.
        Timber.e(e);
        view.setProgressVisibility(false);
        if (e instanceof RxFirebaseDataException &&
                ((RxFirebaseDataException) e).getError().getCode() == -3) {
            view.showPermissionDenied();
        } else {
            // The exception's message is wrapped as it is; for an exception created without a
            // message this is null.
            view.showMessageDialog(new StringLanguage(e.getMessage()));
        }
    }

    /**
     * Runs once per presenter rather than per view. It watches the signed-in user's movie-club
     * record for the presenter's lifetime and reports the card as confirmed when a valid record is
     * seen; deliverLatestToView holds back emissions until a view is attached and then hands over
     * only the newest.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        rxSubscriptionHelper.manageSubscription(
                SfAuth.isAnonymousObservable(this.applicationContext)
                        .observeOn(Schedulers.io())
                        .filter(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean aBoolean) {
                                // Anonymous sessions are dropped here with no message, unlike the
                                // view-bound paths.
                                return !aBoolean;
                            }
                        })
                        .switchMap(new Func1<Boolean, Observable<String>>() {
                            @Override
                            public Observable<String> call(Boolean aBoolean) {
                                return SfAuth.uidObservable(ClubCardLinkPresenter.
                                        this.applicationContext);
                            }
                        })
                        .switchMap(new Func1<String, Observable<SfMovieClub>>() {
                            @Override
                            public Observable<SfMovieClub> call(String s) {
                                // Builds the path as "/users/" + uid + "/sf_movie_club"; for uid
                                // "abc" that is /users/abc/sf_movie_club. switchMap drops the
                                // listener on the previous user's record when the uid changes.
                                return RxFirebaseDatabase.observeValueEvent(
                                        FirebaseDatabase.getInstance().getReference("/users/" +
                                                s + "/sf_movie_club"), SfMovieClub.class
                                );
                            }
                        })
                        .filter(new Func1<SfMovieClub, Boolean>() {
                            @Override
                            public Boolean call(SfMovieClub sfMovieClub) {
                                // Only records accepted by isSfMovieClubValid count as linked;
                                // other values never reach the view.
                                return SfMovieClub.isSfMovieClubValid(sfMovieClub);
                            }
                        })
                        .compose(RxTiPresenterUtils.<SfMovieClub>deliverLatestToView(this))
                        .subscribe(new Subscriber<SfMovieClub>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(SfMovieClub sfMovieClub) {
                                // sendToView runs the action on the attached view, or queues it
                                // until one attaches, so confirmation is not lost when no view is
                                // present.
                                sendToView(new ViewAction<ClubCardLinkView>() {
                                    @Override
                                    public void call(ClubCardLinkView view) {
                                        view.setProgressVisibility(false);
                                        view.smsConfirmed(0);
                                    }
                                });
                            }
                        })
        );
    }
}
