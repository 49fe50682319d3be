/*
 * Loads the concession items for whichever cinema the view reports and submits the user's
 * concession choices. It subscribes to two view streams. Each cinema id change switches a
 * realtime-database listener to that cinema's concession node, and each snapshot is parsed into a
 * fresh ConcessionModel list for the view. Each continue click builds a TaskSetConcessionModel
 * from the view's session id, cinema id and list, and sends it through TaskUtil. On success the
 * screen finishes; otherwise the response reason or a permission dialog is shown. Both
 * subscriptions are managed per view, so they are dropped when the view detaches and created again
 * on each attach.
 */
package com.aldano.sf.ui.mainflow.selectpayment.concessionlist;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.ConcessionModel;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskSetConcessionModel;
import com.aldano.sf.util.FirebaseRxUtil;
import com.aldano.sf.util.TaskUtil;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ConcessionListPresenter extends TiPresenter<ConcessionListView> {
    /**
     * Holds the managed subscriptions and unsubscribes them when the view detaches; every
     * onAttachView adds a new pair.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(@NonNull ConcessionListView view) {
        super.onAttachView(view);

        // setup adapter
        view.setupAdapter();

        // get concession list of every changes of cinema id
        rxSubscriptionHelper.manageViewSubscription(view
                .onCinemaIdChanged()
                .switchMap(cinemaId -> FirebaseRxUtil.observeValueEvent(
                        FirebaseDatabase.getInstance().getReference("api/1_0/concession_items/" + cinemaId)))
                .observeOn(Schedulers.io())
                .switchMap(dataSnapshot -> {
                    // Runs on the io scheduler. Every snapshot rebuilds the whole list. The
                    // switchMap above drops the previous cinema's listener, so only the latest
                    // cinema's data arrives here.
                    List<ConcessionModel> concessionModels = new ArrayList<>();
                    for (DataSnapshot it : dataSnapshot.getChildren()) {
                        try {
                            // getValue throws DatabaseException when a child cannot be mapped.
                            // That child is logged and skipped, and the rest of the list still
                            // loads.
                            ConcessionModel concessionModel = it.getValue(ConcessionModel.class);
                            if (concessionModel != null) {
                                // The id comes from the child's key, not from the stored fields.
                                concessionModel.setId(it.getKey());
                                // A stored max_qty of 0 is read as "no limit": for example 0
                                // becomes 2147483647 (Integer.MAX_VALUE), while 5 stays 5.
                                if (concessionModel.getMax_qty() == 0) {
                                    concessionModel.setMax_qty(Integer.MAX_VALUE);
                                }
                                concessionModels.add(concessionModel);
                            }
                        } catch (DatabaseException e) {
                            Timber.e(e);
                        }
                    }
                    // Emitted even when empty, so a cinema with no items replaces the old list
                    // with an empty one.
                    return Observable.just(concessionModels);
                })
                .subscribe(concessionModels -> {
                    // setNewConcessionList is marked @CallOnMainThread in the view, so this call
                    // from the io thread is moved onto the main thread.
                    view.setNewConcessionList(concessionModels);
                    view.setProgressVisibility(false);
                }, throwable -> {
                    // An error ends this subscription, so later cinema id changes are not observed
                    // again until the next attach.
                    Timber.e(throwable);
                    view.setProgressVisibility(false);
                })
        );

        // if continue button clicked
        rxSubscriptionHelper.manageViewSubscription(view.onContinueClicked()
                .switchMap(ignore -> {
                    // show progress
                    view.setProgressVisibility(true);

                    // create API task
                    List<ConcessionModel> concessionItems = view.getConcessionList();

                    // A null list emits null, which the filter below drops, so no task is sent for
                    // that click.
                    if (concessionItems == null) {
                        return Observable.just(null);

                    } else {
                        // Session id, cinema id and items are all read from the view at click
                        // time, so the latest quantities are sent.
                        TaskSetConcessionModel taskSetConcession =
                                new TaskSetConcessionModel(
                                        view.getUserSessionId(),
                                        view.getCinemaId(),
                                        view.getConcessionList());
                        return Observable.just(taskSetConcession);
                    }
                })
                .filter(o -> o != null)
                .switchMap(taskSetConcessionModel -> TaskUtil.taskSetConcession(taskSetConcessionModel)
                        .onErrorResumeNext(e -> {
                            // Reports the error and replaces this submission with an empty stream.
                            // No onNext follows for it, so showTaskError hides the progress
                            // itself.
                            showTaskError(view, e);
                            return Observable.empty();
                        }))
                .subscribe(new Subscriber<TaskBasicResModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Submit errors are handled in the switchMap above, the same way, so later
                        // continue clicks are still handled.
                        showTaskError(view, e);
                    }

                    @Override
                    public void onNext(TaskBasicResModel taskBasicResModel) {
                        // hide progress
                        view.setProgressVisibility(false);

                        // Progress is already hidden above. Success closes the screen; a failure
                        // shows the server's reason and leaves the list for another try.
                        if (taskBasicResModel.isSuccess()) {
                            view.finishWithResult();
                        } else {
                            view.showMessageDialog(taskBasicResModel.getReason());
                        }
                    }
                })
        );
    }

    /**
     * Logs, hides progress and shows the permission dialog only for an RxFirebaseDataException
     * whose code is PERMISSION_DENIED. Any other error shows no message.
     */
    private void showTaskError(ConcessionListView view, Throwable e) {
        Timber.e(e);

        // hide progress
        view.setProgressVisibility(false);

        // if permission denied
        if (e instanceof RxFirebaseDataException) {
            DatabaseError databaseError = ((RxFirebaseDataException) e).getError();
            int code = databaseError.getCode();
            if (code == DatabaseError.PERMISSION_DENIED) {
                view.showPermissionDenied();
            }
        }
    }
}
