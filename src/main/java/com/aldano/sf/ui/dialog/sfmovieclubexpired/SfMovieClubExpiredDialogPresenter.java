/*
 * Keeps the movie club expired dialog in step with the user's data in Firebase Realtime Database.
 * On attach it starts two view-scoped subscriptions. The first watches /users/<uid>/sf_movie_club
 * and, while the club is expired, watches that user's dont_show_sfm_expired_dialog flag,
 * dismissing the view when it is true. The second handles the close button: it dismisses at once
 * if do-not-show-again is unticked, and otherwise writes true to that flag and dismisses after the
 * write succeeds. Failures in the close path go through showErrorAndSkip, which shows a message
 * and keeps the click stream alive.
 */
package com.aldano.sf.ui.dialog.sfmovieclubexpired;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.util.SfAuth;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SfMovieClubExpiredDialogPresenter extends TiPresenter<SfMovieClubExpiredDialogView> {
    /**
     * Both subscriptions are registered here so they end when the view detaches.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(@NonNull final SfMovieClubExpiredDialogView view) {
        super.onAttachView(view);

        this.rxSubscriptionHelper.manageViewSubscription(
				sfMovieClubObservable(view.getContext())
                .observeOn(Schedulers.io())
                .filter(new Func1<SfMovieClub, Boolean>() {
                    @Override
                    public Boolean call(final SfMovieClub sfMovieClub) {
                        // A null club, such as a missing node, counts as not expired and is
                        // dropped.
                        boolean isExpired = sfMovieClub != null && sfMovieClub.isExpired();

                        return isExpired;
                    }
                })
                .switchMap(new Func1<SfMovieClub, Observable<String>>() {
                    @Override
                    public Observable<String> call(final SfMovieClub sfMovieClub) {
                        return SfAuth.uidObservable(view.getContext());
                    }
                }).switchMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final String uid) {
                        final String dontShowSfmExpiredDialogField = "/users/" + uid + "/dont_show_sfm_expired_dialog";

                        final DatabaseReference ref = FirebaseDatabase.getInstance().getReference(dontShowSfmExpiredDialogField);

                        // observeValueEvent emits on every change, so when the close path later
                        // writes true to the flag, this chain also sees it.
                        return RxFirebaseDatabase.observeValueEvent(ref, Boolean.class);
                    }
                })
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(final Boolean dontShowSfmExpiredDialog) {
                        // Only true passes; false leaves the dialog open.
                        return dontShowSfmExpiredDialog;
                    }
                })
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error ends this watch, so later data changes no longer dismiss the dialog
                    // until the view attaches again.
                    @Override
                    public void onError(final Throwable e) {
                        // do nothing
                    }

                    @Override
                    public void onNext(final Boolean aBoolean) {
                        view.dismiss();
                    }
        }));

		this.rxSubscriptionHelper.manageViewSubscription(
				view.onCloseClicked()
						.filter(new Func1<Boolean, Boolean>() {
							@Override
							public Boolean call(final Boolean dontShowAgainChecked) {
								// Dismissal here is a side effect: an unticked close dismisses
								// immediately and stops the chain, while a ticked one goes on to
								// save the flag first.
								if (!dontShowAgainChecked) {
									view.dismiss();
								}
								return dontShowAgainChecked;
							}
						})
						.switchMap(new Func1<Boolean, Observable<String>>() {
							@Override
							public Observable<String> call(final Boolean dontShowAgainChecked) {
								// A uid failure becomes an error message and an empty result, so
								// the outer click stream survives and close can be pressed again.
								return SfAuth.uidObservable(view.getContext())
										.onErrorResumeNext(SfMovieClubExpiredDialogPresenter.<String>showErrorAndSkip(view));
							}
						})
						.switchMap(new Func1<String, Observable<Void>>() {
							@Override
							public Observable<Void> call(final String uid) {
								final String dontShowSfmExpiredDialogField = "/users/" + uid + "/dont_show_sfm_expired_dialog";

								// Wraps the Task from setValue in an Observable. Success emits one
								// null item and failure emits the exception. It never completes,
								// but the next click's switchMap discards it.
								return Observable.create(new Action1<Emitter<Void>>() {
									@Override
									public void call(final Emitter<Void> emitter) {
										FirebaseDatabase.getInstance().getReference(dontShowSfmExpiredDialogField)
												.setValue(true)
												.addOnSuccessListener(new OnSuccessListener<Void>() {
													@Override
													public void onSuccess(final Void aVoid) {
														emitter.onNext(null);
													}
												})
												.addOnFailureListener(new OnFailureListener() {
													@Override
													public void onFailure(final @NonNull Exception e) {
														emitter.onError(e);
													}
												});
									}
								}, Emitter.BackpressureMode.DROP)
										.onErrorResumeNext(SfMovieClubExpiredDialogPresenter.<Void>showErrorAndSkip(view));
							}
						})
						.subscribe(new Subscriber<Void>() {
							@Override
							public void onCompleted() {

							}

							@Override
							public void onError(final Throwable e) {
								// Reached only by errors that showErrorAndSkip did not catch, such
								// as one from the click stream itself; the subscription ends
								// afterwards.
								Timber.e(e);
								view.showMessageDialog(new StringLanguage("Fail: " + e.getMessage()));
							}

							@Override
							public void onNext(final Void aVoid) {
								// Dismisses only once the write has succeeded; a failed write
								// shows the message and leaves the dialog open.
								view.dismiss();
							}
						}));
    }

    /**
     * Generic, so the same recovery fits both the String uid stream and the Void write stream. It
     * logs the error, shows "Fail: " plus the message, and returns an empty stream so the inner
     * observable finishes without an item.
     */
    private static <T> Func1<Throwable, Observable<? extends T>> showErrorAndSkip(final SfMovieClubExpiredDialogView view) {
        return new Func1<Throwable, Observable<? extends T>>() {
            @Override
            public Observable<? extends T> call(final Throwable e) {
                Timber.e(e);
                view.showMessageDialog(new StringLanguage("Fail: " + e.getMessage()));
                return Observable.empty();
            }
        };
    }

    private Observable<SfMovieClub> sfMovieClubObservable(final Context context) {
        return SfAuth.uidObservable(context)
                .switchMap(new Func1<String, Observable<SfMovieClub>>() {
                    @Override
                    public Observable<SfMovieClub> call(final String uid) {
                        // Each uid from SfAuth restarts the listener at that user's sf_movie_club
                        // node. The node emits on every change to it.
                        final DatabaseReference sfMovieClubRef = FirebaseDatabase.getInstance().getReference("/users/" + uid + "/sf_movie_club");
                        return RxFirebaseDatabase.observeValueEvent(sfMovieClubRef, SfMovieClub.class);
                    }
                });
    }
}
