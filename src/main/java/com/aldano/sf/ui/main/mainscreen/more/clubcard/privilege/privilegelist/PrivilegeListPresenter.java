/*
 * Loads the signed-in member's privilege or gift list and lets the user change how many of each
 * item are selected. On attach, a pipeline waits for a non-anonymous uid, watches the member's
 * club record in Firebase, builds a request for the mode the view reports, calls the matching
 * task, and turns the returned recogs into sorted list items. Plus and minus clicks on an item
 * rebuild the list with that item's selected count moved by one. Both paths end in the same list
 * subscriber, which stores each list in currentList, so quantities carry over between a reload and
 * the next click.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.PrivilegeRecogModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.SeatDiscountItemType;
import com.aldano.sf.model.SeatDiscountType;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskBasicReqModel;
import com.aldano.sf.model.TaskMemberPrivilegeReqModel;
import com.aldano.sf.model.TaskMemberPrivilegeResModel;
import com.aldano.sf.model.TaskMyGiftReqModel;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@SuppressWarnings("Convert2MethodRef")
public class PrivilegeListPresenter extends TiPresenter<PrivilegeListView> {

    /**
     * Ties each managed subscription to the attached view, so every stream set up in onAttachView
     * is dropped when the view detaches and built again on the next attach.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    /**
     * The last list sent to the view. The list subscriber writes it, the load pipeline reads it to
     * keep selected and used counts, and the plus/minus step reads it as the base for the next
     * change.
     */
    private List<SeatDiscountItemModel> currentList;
    /**
     * Held so a refresh can end the running load pipeline before starting a new one.
     */
    private Subscription dataSubscription;

    @Override
    protected void onAttachView(@NonNull final PrivilegeListView view) {
        super.onAttachView(view);

        // The spinner is shown at once; the list subscriber hides it on an error, or on a list in
        // PRIVILEGE mode.
        view.setProgressVisibility(true);

        // Seeds the list from the view only when the presenter holds none, so a list the presenter
        // already has wins over the view's copy.
        if (currentList == null) {
            currentList = view.getOldPrivilegeList();
        }

        // data
        subscribeData(view);

        // refresh
        rxSubscriptionHelper.manageViewSubscription(view.onRefreshData()
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Each refresh signal restarts the whole load pipeline, which ends the
                        // previous one first.
                        subscribeData(view);
                    }
                }));

        // item's qty changed
        rxSubscriptionHelper.manageViewSubscriptions(
                view.onPlusClicked()
                        .observeOn(Schedulers.computation())
                        .switchMap(getItemOperationswitchMap(1))
                        .subscribe(getListSubscriber(view)),
                view.onMinusClicked()
                        .observeOn(Schedulers.computation())
                        .switchMap(getItemOperationswitchMap(-1))
                        .subscribe(getListSubscriber(view)),
                view.onAddPrivilegeClicked().subscribe(aVoid -> view.goToAddNewPrivilege())
        );
    }

    /* subscribe data via RxFirebase and save subscription so that we can resubscribe when refresh */
    private void subscribeData(@NonNull PrivilegeListView view) {
        // Ending the old subscription first keeps two pipelines from both pushing lists into
        // currentList; after an error the old one is already unsubscribed and is left alone.
        if (dataSubscription != null && !dataSubscription.isUnsubscribed()) {
            dataSubscription.unsubscribe();
        }

        // Uses the same kind of list subscriber as the plus/minus streams, so reloaded and edited
        // lists update currentList the same way.
        dataSubscription = dataObservable(view)
                .subscribe(getListSubscriber(view));

        // Also registered with the helper, so a detach ends it even when no refresh comes.
        rxSubscriptionHelper.manageViewSubscription(dataSubscription);
    }

    /**
     * combineLatest pairs the latest club record with the latest uid and fires whenever either
     * changes, so a change to the club record in Firebase sends a new request. Each switchMap
     * drops the work for an older value once a newer one arrives, so only the newest response
     * becomes a list. Two filters stop the chain for an unknown mode and for a missing or failed
     * response.
     */
    @NonNull
    private Observable<List<SeatDiscountItemModel>> dataObservable(@NonNull PrivilegeListView view) {
        // TaskMemberPrivilege
        return Observable.combineLatest(
                // sfMovieClub
                getUidObservable(view.getContext())
                        .switchMap(new Func1<String, Observable<SfMovieClub>>() {
                            @Override
                            public Observable<SfMovieClub> call(String uid) {
                                // A live listener on the member's club node, read as SfMovieClub;
                                // every database change emits again, and a new uid switches to
                                // that user's node.
                                return RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance()
                                        .getReference("/users/" + uid + "/sf_movie_club"), SfMovieClub.class);
                            }
                        }),
                getUidObservable(view.getContext()),
                new Func2<SfMovieClub, String, TaskBasicReqModel>() {
                    @Override
                    public TaskBasicReqModel call(SfMovieClub sfMovieClub, String uid) {
                        TaskBasicReqModel taskBasicReqModel = null;
                        // Read on each pairing, so the request carries the session key the view
                        // holds at that moment.
                        String sessionKey = view.getSessionKey();
                        Timber.d("sessionKey: " + sessionKey);
                        // PRIVILEGE needs the club card number as well, GIFT only uid and session
                        // key; any other mode leaves the request null for the next filter to drop.
                        switch (view.getPrivilegeListMode()) {
                            case PRIVILEGE:
                                taskBasicReqModel = new TaskMemberPrivilegeReqModel(
                                    sessionKey,
                                    sfMovieClub.getCard_no(),
                                    uid
                                );
                                break;
                            case GIFT:
                                taskBasicReqModel = new TaskMyGiftReqModel(
                                    uid,
                                    sessionKey
                                );
                                break;
                        }
                        return taskBasicReqModel;
                    }
                })
                .filter(new Func1<TaskBasicReqModel, Boolean>() {
                    @Override
                    public Boolean call(TaskBasicReqModel taskBasicReqModel) {
                        return taskBasicReqModel != null;
                    }
                })
                .switchMap(new Func1<TaskBasicReqModel, Observable<TaskMemberPrivilegeResModel>>() {
                    @Override
                    public Observable<TaskMemberPrivilegeResModel> call(TaskBasicReqModel taskBasicReqModel) {
                        // Chooses the task by the same mode check that built the request, which is
                        // what makes each cast match its request type; for example, in GIFT mode
                        // the request is a TaskMyGiftReqModel and goes to taskMyGift. Both tasks
                        // answer with a TaskMemberPrivilegeResModel.
                        switch (view.getPrivilegeListMode()) {
                            case PRIVILEGE:
                                return TaskUtil.taskMemberPrivilege((TaskMemberPrivilegeReqModel) taskBasicReqModel);
                            case GIFT:
                                return TaskUtil.taskMyGift((TaskMyGiftReqModel) taskBasicReqModel);
                                default:
                                    // A null response here is dropped by the filter that follows.
                                    return Observable.just(null);
                        }
                    }
                })
                .filter(new Func1<TaskMemberPrivilegeResModel, Boolean>() {
                    @Override
                    public Boolean call(TaskMemberPrivilegeResModel taskMemberPrivilegeResModel) {
                        // A failed response shows its reason in a dialog and is dropped, so the
                        // list on screen stays as it was; a null response is dropped without a
                        // message.
                        if (taskMemberPrivilegeResModel != null && !taskMemberPrivilegeResModel.isSuccess()) {
                            Timber.d(view.getPrivilegeListMode() + " TaskMemberPrivilegeResModel: " + taskMemberPrivilegeResModel.getReason().getEn());
                            view.showMessageDialog(taskMemberPrivilegeResModel.getReason());
                        }
                        return taskMemberPrivilegeResModel != null && taskMemberPrivilegeResModel.isSuccess();
                    }
                })
                .switchMap(new Func1<TaskMemberPrivilegeResModel, Observable<List<SeatDiscountItemModel>>>() {
                    @Override
                    public Observable<List<SeatDiscountItemModel>> call(TaskMemberPrivilegeResModel taskMemberPrivilegeResModel) {
                        // Areas from the response go to the view before the list is built.
                        view.setArea(taskMemberPrivilegeResModel.getAreas());
                        List<SeatDiscountItemModel> itemModels = new ArrayList<>();
                        List<PrivilegeRecogModel> recogs = taskMemberPrivilegeResModel.getRecogs();
                        // A null or empty recogs list gives an empty item list, which still
                        // reaches the subscriber and turns on the no-privilege notice.
                        if (recogs != null && recogs.size() > 0) {
                            for (PrivilegeRecogModel privilegeRecogModel : recogs) {
                                // keep the quantities of a matching item from the current list
                                int selectedQty = 0;
                                int usedQty = 0;
                                if (currentList != null && currentList.size() > 0) {
                                    for (SeatDiscountItemModel currentModel: currentList) {
                                        // A current item matches only if it is a PRIVILEGE item
                                        // with the same id and gift_id, and the first match gives
                                        // the counts. Example: a current item with id 5, gift_id
                                        // 2, selected 1 and used 0 keeps selected 1 and used 0
                                        // when the reload returns id 5, gift_id 2 again; a recog
                                        // not in the current list starts at 0 and 0.
                                        if (currentModel.getDiscountType() == SeatDiscountType.PRIVILEGE
                                                && currentModel.getPrivilegeRecogModel().getId() == privilegeRecogModel.getId()
                                                && currentModel.getPrivilegeRecogModel().getGift_id() == privilegeRecogModel.getGift_id()) {
                                            selectedQty = currentModel.getSelected();
                                            usedQty = currentModel.getUsed();
                                            break;
                                        }
                                    }
                                }
                                itemModels.add(
                                    new SeatDiscountItemModel(
                                        SeatDiscountItemType.ITEM,
                                        SeatDiscountType.PRIVILEGE,
                                        privilegeRecogModel,
                                        selectedQty,
                                        usedQty,
                                        null,
                                        null
                                    )
                                );
                            }
                        }
                        // Collections.sort uses the items' natural ordering, so
                        // SeatDiscountItemModel must be Comparable and its compareTo decides the
                        // order shown.
                        Collections.sort(itemModels);
                        return Observable.just(itemModels);
                    }
                });
    }

    /* on getting new list to update item's quantity value */
    @NonNull
    private Subscriber<List<SeatDiscountItemModel>> getListSubscriber(@NonNull PrivilegeListView view) {
        return new Subscriber<List<SeatDiscountItemModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
                view.setProgressVisibility(false);
                // An RxFirebaseDataException whose database error code is -3 goes to the
                // permission-denied screen; every other error shows its message as text. An error
                // also ends that stream, so the load path sends lists again only after a refresh
                // or a re-attach.
                if (e instanceof RxFirebaseDataException && ((RxFirebaseDataException) e).getError().getCode() == -3) {
                    view.showPermissionDenied();
                } else {
                    view.showError(new StringLanguage(e.getMessage()));
                }
            }

            @Override
            public void onNext(List<SeatDiscountItemModel> privilegeList) {
                currentList = privilegeList;
                // The empty notice follows the list: shown when it is empty, hidden otherwise.
                view.setNoPrivilegeVisibility(currentList.size() == 0);
                view.setNewPrivilegeList(privilegeList);
                // Only PRIVILEGE mode hides the spinner when a list arrives; in GIFT mode this
                // subscriber leaves it as it is.
                if (view.getPrivilegeListMode() == PrivilegeListMode.PRIVILEGE) {
                    view.setProgressVisibility(false);
                }
            }
        };
    }

    /**
     * Builds the step behind the plus (operand 1) and minus (operand -1) click streams. It makes a
     * new list from clone() of each item in currentList and changes only the item whose id and
     * gift_id match the clicked recog, keeping its selected count between 0 and the recog's qty.
     * Example: qty 3 and selected 3, plus gives 4, which is set back to 3; selected 0, minus gives
     * -1, which is set to 0. The new list goes through the list subscriber and becomes
     * currentList, so the next click builds on it.
     */
    @NonNull
    private Func1<PrivilegeRecogModel, Observable<List<SeatDiscountItemModel>>> getItemOperationswitchMap(
            final int operand) {
        return new Func1<PrivilegeRecogModel, Observable<List<SeatDiscountItemModel>>>() {
            @Override
            public Observable<List<SeatDiscountItemModel>> call(PrivilegeRecogModel privilegeRecogModel) {
                List<SeatDiscountItemModel> list = new ArrayList<>();
                for (SeatDiscountItemModel itemModel: currentList) {
                    SeatDiscountItemModel newItemModel = itemModel.clone();
                    if (newItemModel.getPrivilegeRecogModel().getId() == privilegeRecogModel.getId()
                            && newItemModel.getPrivilegeRecogModel().getGift_id() == privilegeRecogModel.getGift_id()) {
                        newItemModel.setSelected(newItemModel.getSelected() + operand);
                        if (newItemModel.getSelected() > newItemModel.getPrivilegeRecogModel().getQty())
                            newItemModel.setSelected(newItemModel.getPrivilegeRecogModel().getQty());
                        else if (newItemModel.getSelected() < 0)
                            newItemModel.setSelected(0);
                    }
                    list.add(newItemModel);
                }
                return Observable.just(list);
            }
        };
    }

    @NonNull
    private Observable<String> getUidObservable(@NonNull final Context context) {
        // Emits a uid only for a non-anonymous user: anonymous states are filtered out, and each
        // non-anonymous signal switches to a fresh uid stream. The anonymous flag is moved to the
        // io scheduler before these steps.
        return SfAuth.isAnonymousObservable(context)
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
                        return SfAuth.uidObservable(context);
                    }
                });
    }

}
