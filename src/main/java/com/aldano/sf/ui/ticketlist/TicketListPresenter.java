/*
 * Loads the signed-in user's tickets from users/<uid>/tickets, pairs them with the shared settings
 * node, and shows the result on an attached TicketListView. onCreate starts streams that live as
 * long as the presenter: the ticket/settings feed, which caches the latest list and settings in
 * fields, and a server clock offset written into TimeUtil. Each onAttachView first replays that
 * cached list, then wires view events (paging, tile toggle, palette and QR generation, sharing,
 * cancelling) to Rx chains bound to that attachment. Cancelling calls a booking-cancel task and
 * then waits on the ticket's database node until its status reads cancel.
 */
package com.aldano.sf.ui.ticketlist;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskBookingStatusUpdateModel;
import com.aldano.sf.model.TaskCancelBookingModel;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.util.FirebaseRxUtil;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.ShareUtil;
import com.aldano.sf.util.TaskUtil;
import com.aldano.sf.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

public class TicketListPresenter extends TiPresenter<TicketListView> {
    /**
     * Used in onCreate, where no view is attached yet, to get the user id stream.
     */
    private final Context applicationContext;
    private final static String TAG = TicketListPresenter.class.getSimpleName();

    /**
     * Last list built by the feed in onCreate, in reversed snapshot order; it is null until the
     * first emission, which lets onAttachView tell "not loaded yet" from "loaded but empty".
     */
    private List<UserTicketModel> ticketListData;
    /**
     * Settings that belong with ticketListData; onNext always writes the two together.
     */
    private SettingsApi setting;

    /**
     * manageSubscription entries live until the presenter is destroyed, while
     * manageViewSubscription entries are dropped when the view detaches, so each attach registers
     * its view listeners anew.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    public TicketListPresenter(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    protected void onAttachView(@NonNull TicketListView view) {
        super.onAttachView(view);

        // The spinner starts on; with a cached list it is turned off just below, and otherwise it
        // is left to the feed's callbacks.
        view.setProgressVisibility(true);
        view.setNoTicketVisibility(false);

        // A non-null list means onCreate's feed has already delivered, for example when a view
        // re-attaches, so the list is shown at once without waiting for a new snapshot.
        if (ticketListData != null) {
            if (ticketListData.size() > 0)
                view.setUserTicketModelList(ticketListData, setting);
            else
                view.setNoTicketVisibility(true);
            view.setProgressVisibility(false);
        }



        // Arrow clicks page the view's list one item at a time; the presenter keeps no position of
        // its own.
        rxSubscriptionHelper.manageViewSubscription(view.onLeftClicked().subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                view.changeToPreviousItem();
            }
        }));

        rxSubscriptionHelper.manageViewSubscription(view.onRightClicked().subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                view.changeToNextItem();
            }
        }));

        rxSubscriptionHelper.manageViewSubscription(view.onTileClicked().subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // The tile state lives in the view; the presenter only forwards the click.
                view.toggleTile();
            }
        }));

        // Palette extraction runs on the computation thread, and switchMap lets a newer bitmap
        // replace a pending one.
        rxSubscriptionHelper.manageViewSubscription(view.onBitmapReady()
                .observeOn(Schedulers.computation())
                .switchMap(new Func1<Pair<Ticket, Bitmap>, Observable<Pair<Ticket, int[]>>>() {
                    @Override
                    public Observable<Pair<Ticket, int[]>> call(Pair<Ticket, Bitmap> ticketBitmapPair) {
                        // Observable.just evaluates its argument at once, so generatePalette
                        // itself runs here on the computation thread set by observeOn, not on the
                        // main thread.
                        return Observable.just(view.generatePalette(ticketBitmapPair.first, ticketBitmapPair.second));
                    }
                })
                .subscribe(new Subscriber<Pair<Ticket, int[]>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Pair<Ticket, int[]> ticketIntPair) {
                        view.setPalette(ticketIntPair.first, ticketIntPair.second);
                    }
                }));

        // QR bitmap generation likewise runs on the computation thread for each inserted URL.
        rxSubscriptionHelper.manageViewSubscription(view.onQrCodeInsert()
                .observeOn(Schedulers.computation())
                .switchMap(new Func1<String, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(String url) {
                        return Observable.just(ImageBindingUtils.generateQrCodeBitmap(url, false));
                    }
                })
                .subscribe());

        // A failed cancel request or ticket watch hides the spinner; error code -3 from
        // RxFirebaseDataException is treated as a permission denial. The error ends there, so
        // later cancel taps are still handled.
        final Action1<Throwable> showCancelError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable);
                view.setProgressVisibility(false);
                if ((throwable instanceof RxFirebaseDataException) && ((RxFirebaseDataException) throwable).getError().getCode() == -3) {
                    view.showPermissionDenied();
                }
            }
        };
        // combineLatest pairs each cancel tap with the latest non-null uid; a tap before the uid
        // is known waits for it, and a later uid change re-emits the last tapped ticket with the
        // new uid.
        rxSubscriptionHelper.manageViewSubscription(Observable.combineLatest(
                view.onCancelTicket().switchMap(new Func1<Ticket, Observable<Ticket>>() {
                    @Override
                    public Observable<Ticket> call(Ticket ticket) {
                        // The spinner is turned on at tap time, before the uid is joined and the
                        // request sent.
                        view.setProgressVisibility(true);
                        return Observable.just(ticket);
                    }
                }), SfAuth.uidObservable(view.getContext())
                        .observeOn(Schedulers.io())
                        .filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                return (s != null);
                            }
                        }), new Func2<Ticket, String, TaskCancelBookingModel>() {
                    @Override
                    public TaskCancelBookingModel call(Ticket ticket, String s) {
                        // The last two arguments, the ticket's user session id and the uid, later
                        // form the database path that is watched for confirmation.
                        return new TaskCancelBookingModel(ticket.getBookingNumberReal(), ticket.getCinemaId(), ticket.getUserSessionId(), s);
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Func1<TaskCancelBookingModel, Observable<TaskBasicResModel>>() {
                    @Override
                    public Observable<TaskBasicResModel> call(TaskCancelBookingModel model) {
                        // The task result is paired with its request so the success branch can
                        // build the ticket's path; for example, uid abc and session s1 give
                        // users/abc/tickets/s1, carried in the reason field and read back with
                        // getEn(). A failed task becomes an empty stream, so nothing reaches
                        // onNext and the outer chain keeps listening for taps.
                        return Observable.combineLatest(
                                TaskUtil.taskCancelBooking(model)
                                        .doOnError(showCancelError)
                                        .onErrorResumeNext(Observable.<TaskBasicResModel>empty()),
                                Observable.just(model),
                                new Func2<TaskBasicResModel, TaskCancelBookingModel, TaskBasicResModel>() {
                                    @Override
                                    public TaskBasicResModel call(TaskBasicResModel taskBasicResModel, TaskCancelBookingModel model) {
                                        if (taskBasicResModel.isSuccess()) {
                                            taskBasicResModel.setReason(new StringLanguage(
                                                    "users/" + model.getUser_key() + "/tickets/" + model.getUser_session_id()));

                                        }
                                        return taskBasicResModel;
                                    }
                                }
                        );
                    }
                }).switchMap(new Func1<TaskBasicResModel, Observable<TaskBasicResModel>>() {
                    @Override
                    public Observable<TaskBasicResModel> call(TaskBasicResModel model) {
                        // Success is not reported yet; the chain listens to the ticket's node and
                        // emits only once its status becomes cancel. Unsuccessful results pass
                        // straight through so onNext can show their reason. switchMap drops the
                        // previous watcher when a new result arrives.
                        if (model.isSuccess()) {
                            // getEn() here returns the path stored in the previous step, not
                            // display text.
                            DatabaseReference ref = FirebaseDatabase.getInstance().getReference(model.getReason().getEn());

                            return FirebaseRxUtil.observeValueEvent(ref, UserTicketModel.class)
                                    .filter(new Func1<UserTicketModel, Boolean>() {
                                        @Override
                                        public Boolean call(UserTicketModel userTicketModel) {
                                            // Snapshots with any other status are ignored, so the
                                            // spinner stays on until the ticket is marked cancel
                                            // in the database.
                                            return userTicketModel.getStatus().equals("cancel");
                                        }
                                    })
                                    .switchMap(new Func1<UserTicketModel, Observable<TaskBasicResModel>>() {
                                        @Override
                                        public Observable<TaskBasicResModel> call(UserTicketModel userTicketModel) {
                                            // A new success object is emitted instead of the
                                            // snapshot, so onNext only hides the spinner.
                                            TaskBasicResModel basicResModel = new TaskBasicResModel();
                                            basicResModel.setSuccess(true);
                                            return Observable.just(basicResModel);
                                        }
                                    })
                                    .doOnError(showCancelError)
                                    .onErrorResumeNext(Observable.<TaskBasicResModel>empty());
                        }

                        return Observable.just(model);
                    }
                }).subscribe(new Subscriber<TaskBasicResModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Reached only for errors outside the two inner streams, such as from the uid
                    // source; after it the cancel chain stays finished until the view re-attaches.
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        view.setProgressVisibility(false);
                        if ((e instanceof RxFirebaseDataException) && ((RxFirebaseDataException) e).getError().getCode() == -3) {
                            view.showPermissionDenied();
                        }
                    }

                    @Override
                    public void onNext(TaskBasicResModel basicResModel) {
                        // Successful results carry no message, so only failures open a dialog,
                        // showing the task's reason.
                        view.setProgressVisibility(false);
                        if (!basicResModel.isSuccess())
                            view.showMessageDialog(basicResModel.getReason());
                    }
                }));

        // On each attach, and for each new non-null uid, runs the booking status update task for
        // that user; only errors are logged.
        rxSubscriptionHelper.manageViewSubscription(SfAuth.uidObservable(view.getContext())
                .observeOn(Schedulers.io())
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return (s != null);
                    }
                })
                .switchMap(new Func1<String, Observable<TaskBasicResModel>>() {
                    @Override
                    public Observable<TaskBasicResModel> call(String s) {
                        return TaskUtil.taskBookingStatusUpdate(new TaskBookingStatusUpdateModel(s));
                    }
                })
                .subscribe(new Subscriber<TaskBasicResModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(TaskBasicResModel basicResModel) {

                    }
                }));

        // The spinner shows at tap time, ShareUtil builds the share content off the main thread,
        // and its string is handed to shareImage as a uri. A failure ends this chain until the
        // next attach and shows the exception text in a dialog.
        rxSubscriptionHelper.manageViewSubscription(view.onShareSocial()
        .observeOn(Schedulers.computation())
                .switchMap(new Func1<Ticket, Observable<String>>() {
                    @Override
                    public Observable<String> call(Ticket ticket) {
                        view.setProgressVisibility(true);

                        return ShareUtil.generateShareTicketTime(view.getContext(), ticket);
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        view.setProgressVisibility(false);
                        view.showMessageDialog(new StringLanguage(e.toString()));
                    }

                    @Override
                    public void onNext(String s) {
                        view.setProgressVisibility(false);
                        view.shareImage(s);
                    }
                }));
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        Timber.tag(TAG);

        // keepSynced keeps a local copy of the settings current even while no listener is active.
        DatabaseReference settingRef = FirebaseDatabase.getInstance().getReference("api/1_0/settings");
        settingRef.keepSynced(true);

        // Emits a (tickets snapshot, settings) pair whenever either side changes, once both have
        // produced a value; a new uid swaps the tickets listener through switchMap.
        // deliverLatestToView holds the newest pair until a view is attached, so data loaded while
        // detached is not lost.
        rxSubscriptionHelper.manageSubscription(Observable.combineLatest(
                SfAuth.uidObservable(applicationContext)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                return s != null;
                            }
                        }).switchMap(new Func1<String, Observable<DataSnapshot>>() {
                            @Override
                            public Observable<DataSnapshot> call(String s) {
                                Timber.d("UID: %s", s);
                                // Each uid gets its own tickets node, kept synced like the
                                // settings.
                                DatabaseReference reference = FirebaseDatabase.getInstance().getReference("users/" + s + "/tickets");
                                reference.keepSynced(true);
                                return FirebaseRxUtil.observeValueEvent(reference);
                            }
                        }),
                FirebaseRxUtil.observeValueEvent(settingRef, SettingsApi.class)
                        .observeOn(Schedulers.io()).filter(new Func1<SettingsApi, Boolean>() {
                    @Override
                    public Boolean call(SettingsApi settingsApi) {
                        // Null settings are held back, so the combined stream does not emit until
                        // settings exist.
                        return (settingsApi != null);
                    }
                }), new Func2<DataSnapshot, SettingsApi, Pair<DataSnapshot, SettingsApi>>() {
                    @Override
                    public Pair<DataSnapshot, SettingsApi> call(DataSnapshot dataSnapshot, SettingsApi settingsApi) {
                        return new Pair<>(dataSnapshot, settingsApi);
                    }
                })
                .observeOn(Schedulers.computation())
                .compose(RxTiPresenterUtils.<Pair<DataSnapshot, SettingsApi>>deliverLatestToView(this)).subscribe(new Subscriber<Pair<DataSnapshot, SettingsApi>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        e.printStackTrace();
                        // sendToView runs the action once a view is attached; code -3 shows the
                        // permission screen, and any other error shows its raw text.
                        sendToView(new ViewAction<TicketListView>() {
                            @Override
                            public void call(TicketListView view) {
                                view.setProgressVisibility(false);
                                if ((e instanceof RxFirebaseDataException) && ((RxFirebaseDataException) e).getError().getCode() == -3) {
                                    view.showPermissionDenied();
                                } else {
                                    view.showMessageDialog(new StringLanguage(e.toString()));
                                }
                            }
                        });
                    }

                    @Override
                    public void onNext(Pair<DataSnapshot, SettingsApi> dataSnapshotSettingsApiPair) {
                        // A fresh list is built for every snapshot; children that fail to map to
                        // UserTicketModel are skipped with a stack trace rather than failing the
                        // stream.
                        List<UserTicketModel> data = new ArrayList<>();
                        if (dataSnapshotSettingsApiPair.first != null) {
                            for (DataSnapshot snapshot : dataSnapshotSettingsApiPair.first.getChildren()) {
                                try {
                                    data.add(snapshot.getValue(UserTicketModel.class));
                                } catch (DatabaseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // getChildren returns children in key order, so reversing puts the
                            // last key first; for example, keys k1, k2, k3 are shown as k3, k2,
                            // k1.
                            Collections.reverse(data);
                        }
                        // The list is cached before it reaches the view, so a later onAttachView
                        // can show it without waiting.
                        ticketListData = data;
                        setting = dataSnapshotSettingsApiPair.second;

                        sendToView(new ViewAction<TicketListView>() {
                            @Override
                            public void call(TicketListView view) {
                                // The fields are read when the action runs, so the view gets the
                                // newest list at that moment rather than this emission's list if a
                                // newer one has arrived.
                                if (ticketListData != null && ticketListData.size() > 0) {
                                    view.setUserTicketModelList(ticketListData, setting);
                                    view.setTileButtonVisibility(true);
                                } else {
                                    view.setNoTicketVisibility(true);
                                    view.setTileButtonVisibility(false);
                                    view.setProgressVisibility(false);

                                }
                            }
                        });

                    }
                }));

        // Keeps TimeUtil.timeDiffMillis in step with the database's reported offset between server
        // and local clock for as long as the presenter lives.
        rxSubscriptionHelper.manageSubscription(FirebaseRxUtil.observeValueEvent(FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset"), Double.class)
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Double>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Double aDouble) {
                        if (TimeUtil.timeDiffMillis != aDouble.doubleValue()) {
                            TimeUtil.timeDiffMillis = aDouble;
                        }
                    }
                }));
    }

    /**
     * Only delegates; the subscription handler releases the view-bound subscriptions on detach.
     */
    @Override
    protected void onDetachView() {
        super.onDetachView();
    }

    /**
     * Only delegates; the subscription handler releases the presenter-lifetime subscriptions on
     * destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
