/*
 * Connects the ticket detail screen to Firebase data and to its own click and share events,
 * rebuilding every subscription each time a view attaches. A settings listener pushes each
 * settings value to the view, and the terms-and-conditions clicks simply open or close that panel.
 * A longer chain goes from the signed-in uid to the user's card id, then to a transaction number
 * taken from the view or from the user's ticket record, then to a popup-task request whose tasks
 * and footer ad are shown. The isPopupTasksShown flag is shared by that chain's filters and its
 * subscriber, so popups are shown at most once for each presenter instance. Share taps generate an
 * image file off the main thread and hand its name to the view, with progress shown while that
 * runs.
 */
package com.aldano.sf.ui.ticketdetail;

import android.webkit.URLUtil;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.aldano.sf.model.FooterAds;
import com.aldano.sf.model.PopupTask;
import com.aldano.sf.model.PopupTasksRes;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.util.FirebaseRxUtil;
import com.aldano.sf.util.PopUpTask;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class TicketDetailPresenter extends TiPresenter<TicketDetailView> {
    /**
     * Unsubscribes every subscription passed to manageViewSubscription when the view detaches,
     * which is why onAttachView subscribes everything again on each attach.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * Stays null until the first settings value arrives and is then overwritten on the io thread
     * by each later value.
     */
    private SettingsApi settings = null;
    /**
     * Becomes true on the first successful popup response and is never reset here, so later uid or
     * card id changes stop before any further lookup or request.
     */
    private boolean isPopupTasksShown = false;

    @Override
    protected void onAttachView(TicketDetailView view) {
        super.onAttachView(view);
        DatabaseReference settingsReference = FirebaseDatabase.getInstance().getReference("api/1_0/settings");
        // Keeps this node synced in the local cache, so a later attach can get settings without
        // waiting for the network.
        settingsReference.keepSynced(true);
        // Managed with the view, so each emission updates the stored settings and is pushed to
        // the attached view; it subscribes again on each attach.
        rxSubscriptionHelper.manageViewSubscription(FirebaseRxUtil.observeValueEvent(settingsReference, SettingsApi.class)
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<SettingsApi>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SettingsApi setting) {
                        settings = setting;
                        view.setSettings(settings);
                    }
                }));

        rxSubscriptionHelper.manageViewSubscription(view.onTermAndConditionClicked()
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.showTermAndCondition();
                    }
                }));

        rxSubscriptionHelper.manageViewSubscription(view.onTermAndConditionCloseClicked()
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.hideTermAndCondition();
                    }
                }));

        // if popup tasks are not shown, show them
        rxSubscriptionHelper.manageViewSubscription(SfAuth.uidObservable(view.getContext())
                .observeOn(Schedulers.io())
                .distinctUntilChanged()
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // A null uid means no signed-in user, so nothing is looked up until one
                        // appears.
                        return s != null && !isPopupTasksShown;
                    }
                }).switchMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String uid) {
                        FirebaseDatabase database = FirebaseDatabase.getInstance();
                        // switchMap drops the card id listener of the previous uid whenever the
                        // uid changes.
                        DatabaseReference reference = database.getReference("users/" + uid + "/sf_movie_club/card_id");
                        return FirebaseRxUtil.observeValueEvent(reference, String.class);
                    }
                }).observeOn(Schedulers.io())
                .distinctUntilChanged()
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // Checked again because the flag may have become true while this card id
                        // listener was still live.
                        return !isPopupTasksShown;
                    }
                }).switchMap(new Func1<String, Observable<PopupTasksRes>>() {
                    @Override
                    public Observable<PopupTasksRes> call(final String cardId) {
                        // The uid is read again here instead of being taken from upstream; when it
                        // is null, the error ends the whole chain for this attach and onError only
                        // logs it.
                        String uid2 = SfAuth.currentUserUid(view.getContext());
                        if (uid2 == null)
                            return Observable.error(new Throwable("uid is null"));

                        final String uid = uid2;
                        final String transNo = view.getTransNo();
                        Observable<String> transNoObs;
                        // With no transaction number from the view, it is read from the ticket
                        // stored under the view's session id; each new value from that listener
                        // starts a new popup request, and switchMap cancels the previous one.
                        if (transNo == null) {
                            FirebaseDatabase database = FirebaseDatabase.getInstance();
                            DatabaseReference reference = database.getReference("users/" + uid + "/tickets/" + view.getUserSessionId() + "/VistaTransNumber");
                            transNoObs = FirebaseRxUtil.observeValueEvent(reference, String.class);
                        } else {
                            transNoObs = Observable.just(transNo);
                        }
                        return transNoObs.observeOn(Schedulers.io())
                                .switchMap(new Func1<String, Observable<PopupTasksRes>>() {
                                    @Override
                                    public Observable<PopupTasksRes> call(String transNo) {
                                        Boolean isUserNull = SfAuth.isCurrentUserAnonymous(view.getContext());
                                        // A null answer counts as anonymous, so the request gets
                                        // true only for a user known not to be anonymous; for
                                        // example, null gives isAnonymous true, and false is
                                        // passed.
                                        boolean isAnonymous = isUserNull == null || isUserNull;
                                        return PopUpTask.requestObservable(uid, cardId, transNo, view.getCinemaId(),
                                                view.getLanguage(), "ticket", !isAnonymous)
                                                .observeOn(Schedulers.io());
                                    }
                                });
                    }
                })
                .observeOn(Schedulers.io())
                .filter(new Func1<PopupTasksRes, Boolean>() {
                    @Override
                    public Boolean call(PopupTasksRes popupTasksRes) {
                        // Unsuccessful responses are dropped while the flag stays false, so a
                        // later emission can still bring popups.
                        return popupTasksRes.getSuccess();
                    }
                }).subscribe(new Subscriber<PopupTasksRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(PopupTasksRes popupTasksRes) {
                        // The flag is tested and set here as well, because a second response can
                        // already be in flight when the first one sets it.
                        if (!isPopupTasksShown) {
                            isPopupTasksShown = true;
                        } else {
                            return;
                        }

                        Timber.d(popupTasksRes.toString());

                        ArrayList<PopupTask> pts = popupTasksRes.getTasks();
                        if (pts != null) {
                            // Tasks are shown only after PopUpTask.filterPopupTasks; a null task
                            // list shows no tasks but still updates the footer below.
                            List<PopupTask> filteredPTs = PopUpTask.filterPopupTasks(pts);
                            view.showPopupTasks(filteredPTs);
                        }
                        FooterAds footerAds = popupTasksRes.getFooter_ads();
                        // The footer is set only when its URL passes URLUtil.isValidUrl; in every
                        // other case null is passed so the view clears it.
                        if (footerAds != null && footerAds.getUrl() != null &&
                                URLUtil.isValidUrl(footerAds.getUrl())) {
                            view.setFooterAds(footerAds);
                        } else {
                            view.setFooterAds(null);
                        }
                    }
                }));

        rxSubscriptionHelper.manageViewSubscription(view.onShareSocial()
                .observeOn(Schedulers.computation())
                .switchMap(new Func1<Ticket, Observable<String>>() {
                    @Override
                    public Observable<String> call(Ticket ticket) {
                        // Progress is turned on before the file is generated, and a newer share
                        // tap cancels a generation that is still running.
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
                        // After this error the share subscription has ended, so later share taps
                        // do nothing until the view attaches again.
                        Timber.e(e);
                        view.setProgressVisibility(false);
                        view.showMessageDialog(new StringLanguage(e.toString()));
                    }

                    @Override
                    public void onNext(String fileName) {
                        view.setProgressVisibility(false);
                        // Progress is hidden only once the generated file name is ready to share.
                        view.shareImage(fileName);
                    }
                }));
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
