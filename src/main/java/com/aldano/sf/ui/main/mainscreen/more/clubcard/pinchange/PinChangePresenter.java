/*
 * Sends a PIN change request for the signed-in user and reports the outcome to PinChangeView.
 * onCreate builds two streams: uidObservable gives the uid once the user is known not to be
 * anonymous, and pinObservable gives the stored PIN, read live from the user's sf_movie_club node
 * in Firebase Realtime Database. onAttachView subscribes to the view's new-PIN stream and joins
 * each PIN with the current uid and stored PIN into a request. It runs that request through
 * TaskUtil on an io thread and turns the reply into success, failure or a permission-denied
 * message. Thirtyinch calls onCreate before onAttachView, which matters because the chain reads
 * both fields.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.pinchange;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskLoyaltyEditPinRequestModel;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class PinChangePresenter extends TiPresenter<PinChangeView> {
    /**
     * manageViewSubscriptions hands subscriptions to this helper, which unsubscribes them when the
     * view detaches.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper
        = new RxTiPresenterSubscriptionHandler(this);

    /**
     * Used only for SfAuth calls, so the presenter holds no reference to an activity.
     */
    private final Context applicationContext;
    private Observable<String> pinObservable;
    /**
     * Both are set in onCreate. pinObservable is built on uidObservable, so each combineLatest
     * subscribes to the uid source twice, once directly and once through the PIN lookup.
     */
    private Observable<String> uidObservable;

    public PinChangePresenter(Context context) {
        applicationContext = context;
    }

    @Override
    protected void onAttachView(@NonNull final PinChangeView view) {
        super.onAttachView(view);

        // combineLatest emits only after each source has emitted. Each entered PIN is sent once,
        // with the uid and stored PIN known at that time. The subscription ends when the view
        // detaches.
        rxSubscriptionHelper.manageViewSubscriptions(
            view.onNewPinSet()
                .switchMap(new Func1<String, Observable<TaskLoyaltyEditPinRequestModel>>() {
                    @Override
                    public Observable<TaskLoyaltyEditPinRequestModel> call(String enteredPin) {
                        // If a new PIN arrives while the previous one is still waiting for uid and
                        // stored PIN, switchMap drops the older lookup. first() takes a single
                        // combination, so later changes to the uid or the stored PIN do not send
                        // the request again. If a source completes without emitting, first()
                        // errors, and that error reaches the subscriber's onError.
                        return Observable.combineLatest(
                            Observable.just(enteredPin),
                            uidObservable,
                            pinObservable,
                            new Func3<String, String, String, TaskLoyaltyEditPinRequestModel>() {
                                @Override
                                public TaskLoyaltyEditPinRequestModel call(String pin, String uid, String pinOld) {
                                    // Progress turns on only after a full request can be built,
                                    // that is, once both the uid and the stored PIN are known.
                                    view.setProgressVisibility(true);
                                    // Arguments in order: uid, the stored PIN as the old PIN, the
                                    // entered PIN as the new one, and the view's language code.
                                    return new TaskLoyaltyEditPinRequestModel(uid, pinOld, pin, view.getLanguage());
                                }
                            })
                            .first();
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Func1<TaskLoyaltyEditPinRequestModel, Observable<TaskBasicResModel>>() {
                    @Override
                    public Observable<TaskBasicResModel> call(TaskLoyaltyEditPinRequestModel model) {
                        // One edit call per request; if a newer request arrives, switchMap drops
                        // the result of the call still running. Errors are shown and then replaced
                        // by an empty stream, so the chain keeps going and the next PIN can still
                        // be sent.
                        return TaskUtil.taskLoyaltyEditPin(model)
                            .onErrorResumeNext(new Func1<Throwable, Observable<TaskBasicResModel>>() {
                                @Override
                                public Observable<TaskBasicResModel> call(Throwable e) {
                                    showTaskError(view, e);
                                    return Observable.empty();
                                }
                            });
                    }
                })
                .subscribe(new Subscriber<TaskBasicResModel>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // Request errors are handled in the switchMap above, the same way, so the
                        // chain lives on; only an error outside the request terminates it until the
                        // view attaches again.
                        showTaskError(view, e);
                    }

                    @Override
                    public void onNext(TaskBasicResModel taskBasicResModel) {
                        // Progress is hidden before the result is handled, whether the change
                        // succeeded or not.
                        view.setProgressVisibility(false);

                        if (taskBasicResModel.isSuccess()) {
                            view.changePinSuccess();
                        } else {
                            // A refused change shows the reason carried in the reply.
                            view.changePinFailed(taskBasicResModel.getReason());
                        }
                    }
                })
        );
    }

    /**
     * A permission-denied database error gets its own message; any other error shows its text.
     */
    private void showTaskError(PinChangeView view, Throwable e) {
        // Logs the error first, then hides the progress that was turned on when the request was
        // built.
        Timber.e(e);
        view.setProgressVisibility(false);
        // Only an RxFirebaseDataException carries a DatabaseError code. For example, a denied read
        // of sf_movie_club gives PERMISSION_DENIED and shows the dedicated message instead of the
        // exception text.
        if (e instanceof RxFirebaseDataException
            && ((RxFirebaseDataException)e).getError().getCode() == DatabaseError.PERMISSION_DENIED) {
            view.showPermissionDenied();
        } else {
            view.changePinFailed(new StringLanguage(e.getMessage()));
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Emits nothing while the user is anonymous. For each non-anonymous signal, switchMap
        // moves to the current uid stream and drops the previous one.
        uidObservable = SfAuth.isAnonymousObservable(applicationContext)
            .observeOn(Schedulers.io())
            .filter(new Func1<Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean isAnonymous) {
                    return !isAnonymous;
                }
            })
            .switchMap(new Func1<Boolean, Observable<String>>() {
                @Override
                public Observable<String> call(Boolean aBoolean) {
                    return SfAuth.uidObservable(applicationContext);
                }
            });

        // Follows the uid, so a new uid detaches the listener from the previous user's node.
        // observeValueEvent emits again on every change to the node. A null value (no club record)
        // is filtered out, so combineLatest keeps waiting until a record exists.
        pinObservable = uidObservable
            .switchMap(new Func1<String, Observable<SfMovieClub>>() {
                @Override
                public Observable<SfMovieClub> call(String uid) {
                    DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference("/users/" + uid + "/sf_movie_club");
                    return RxFirebaseDatabase.observeValueEvent(dbRef, SfMovieClub.class);
                }
            })
            .observeOn(Schedulers.io())
            .filter(new Func1<SfMovieClub, Boolean>() {
                @Override
                public Boolean call(SfMovieClub sfMovieClub) {
                    return sfMovieClub != null;
                }
            })
            .switchMap(new Func1<SfMovieClub, Observable<String>>() {
                @Override
                public Observable<String> call(SfMovieClub sfMovieClub) {
                    // Only the pin field of the club record is passed on, as the old PIN for the
                    // request.
                    return Observable.just(sfMovieClub.getPin());
                }
            });
    }
}
