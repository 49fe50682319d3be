/*
 * Runs the main screen from the view's click, text and focus observables. onAttachView first wires
 * the tabs, the login form and the auth-state subscription. It then builds the sign-up, sign-in,
 * skip, Facebook and reset-password chains, the after-splash feeds and the version check. Each
 * sign chain runs on io and first clears this device's node under the current user through
 * removePushToken. It then links or signs in through SfAuth and, once it has a uid, restarts the
 * auth-state subscription, which stores the push token and shows or hides the login. The flags and
 * lastAnnouncement are instance fields, so they outlive a view's detach and limit the popup queue
 * and the version dialog to one showing per presenter.
 */
package com.aldano.sf.ui.main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.facebook.login.LoginManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.RxBus.SplashHiddenEvent;
import com.aldano.sf.model.AnnouncementApi;
import com.aldano.sf.model.CoverPageApi;
import com.aldano.sf.model.EmailPassword;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.util.FirebaseRxUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.PopUpTask;
import com.aldano.sf.util.RxFirestoreDatabase;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.SfPush;
import com.aldano.sf.util.TimeUtil;

import java.util.Calendar;
import java.util.Date;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Presenter of the main screen: bottom tabs, badges, the nearest ticket, sign-in and sign-up
 * (the same flows as RewardStatusPresenter), the push token and language of this device, the
 * announcement, the cover image, the home popup queue and the update checks.
 */
public class MainPresenter extends TiPresenter<MainView> {
    private static final String TAG = MainPresenter.class.getSimpleName();
    /**
     * Shown by checkForcedVersion when view.isNewVersionAvailable returns true; LanguageUtil picks
     * the text for the current language.
     */
    private static final StringLanguage NEW_VERSION_MESSAGE = new StringLanguage(
            "A new version of the app is available. Please update it from the store.",
            "แอปมีเวอร์ชันใหม่ กรุณาอัปเดตจากสโตร์");
    private static final StringLanguage RESET_PASSWORD_SENT = new StringLanguage(
            "An e-mail to reset your password has been sent.",
            "ส่งอีเมลสำหรับตั้งรหัสผ่านใหม่แล้ว");

    private final Context context;
    /**
     * Each subscription passed to manageViewSubscription(s) ends when the view detaches, which is
     * why every chain is rebuilt in onAttachView.
     */
    private final RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * The sign chains are kept in fields so their onErrorResumeNext can return the same chain; the
     * error is shown and the chain re-subscribes to the view's events instead of ending.
     */
    private Observable<String> skipClickedObservable;
    private Observable<String> signInEmailObservable;
    private Observable<String> signUpEmailObservable;
    private Observable<String> signInWithFacebookTokenObservable;
    private Observable<Void> forgetPasswordObservable;
    /**
     * Kept so reSubscribeAuthState can end the previous listener before starting a new one;
     * otherwise two listeners would each store the push token and toggle the login.
     */
    private Subscription authStateSubscription;
    /**
     * Both are replaced together by subscribeUserInfo and ended together by unSubscribeUserInfo,
     * which the sign chains call before the user changes.
     */
    private Subscription ticketCountSubscription;
    private Subscription inboxCountSubscription;
    /**
     * Set once the splash circle has filled. Before that the activity's own splash chain decides
     * between login and tabs, so auth changes only do their side effects.
     */
    private boolean isSplashAnimated = false;
    /**
     * Written only in the popup subscriber, on the main thread, and read before subscribing and
     * again in that subscriber.
     */
    private boolean isPopupTasksShown = false;
    /**
     * Set only when a result arrives, so an error or a detach before then lets the next
     * onAttachView run the check again.
     */
    private boolean isVersionChecked = false;
    /**
     * Message of the last announcement shown; the same message is not shown again, even after the
     * view reattaches.
     */
    private StringLanguage lastAnnouncement;

    public MainPresenter(Context context) {
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Timber.tag(TAG);
    }

    @Override
    protected void onAttachView(@NonNull MainView view) {
        super.onAttachView(view);

        subscribeTabs(view);

        // Until this emits, the auth listener stores tokens but leaves the login screen alone.
        rxSubscriptionHelper.manageViewSubscription(view.splashAnimated()
                .subscribe(aVoid -> isSplashAnimated = true));
        // Started before the sign chains, so a restored session is handled even if the user never
        // touches the login.
        reSubscribeAuthState(view);

        rxSubscriptionHelper.manageViewSubscriptions(
                view.onSubscribeUserInfoCalled().subscribe(aVoid -> subscribeUserInfo(view)),
                view.onUnSubscribeTicketCountCalled().subscribe(aVoid -> unSubscribeUserInfo()),
                view.onTicketCountClicked().subscribe(aVoid -> view.goToTicketList()),
                view.onInboxCountClicked().subscribe(aVoid -> view.goToInbox()),
                view.onCheckNewVersionAvailable().subscribe(aVoid -> view.updateApp()),
                view.onFacebookLoginClicked().subscribe(aVoid -> view.loginFacebook()),
                view.onGoToSignInEmailClicked().subscribe(aVoid -> view.showSignInWithEmailUI()),
                view.onGoToSignUpEmailClicked().subscribe(aVoid -> view.showSignUpWithEmailUI()),
                view.onEmailSignClicked().subscribe(aVoid -> view.signEmail()),
                view.onForgetPasswordClicked().subscribe(aVoid -> view.forgotPassword()),
                view.onClearEmailClicked().subscribe(aVoid -> view.clearEmail()),
                view.onClearPasswordClicked().subscribe(aVoid -> view.clearPassword()),
                // A field is checked as soon as the user leaves it.
                view.onEmailFocusChange().subscribe(hasFocus -> {
                    if (!hasFocus) {
                        view.validateEmail();
                    }
                }),
                view.onPasswordFocusChange().subscribe(hasFocus -> {
                    if (!hasFocus) {
                        view.validatePassword();
                    }
                }),
                // The button follows whichever field changed last.
                view.onEmailChanged().subscribe(view::setSignInButtonEnable),
                view.onPasswordChanged().subscribe(view::setSignInButtonEnable),
                view.onTokenRefresh().observeOn(Schedulers.io()).subscribe(aVoid -> {
                    String uid = SfAuth.currentUserUid(view.getContext());
                    if (uid != null) {
                        setPushToken(uid, view);
                    }
                }, Timber::e));

        subscribeSignUp(view);
        subscribeSignIn(view);
        subscribeSkip(view);
        subscribeFacebook(view);
        subscribeForgetPassword(view);
        subscribeAfterSplash(view);
        checkForcedVersion(view);
    }

    private void subscribeTabs(@NonNull final MainView view) {
        rxSubscriptionHelper.manageViewSubscriptions(
                view.onNowShowingClicked().subscribe(aVoid -> view.changeFragment(MainFragmentType.NOW_SHOWING)),
                view.onCinemaClicked().subscribe(aVoid -> view.changeFragment(MainFragmentType.CINEMA)),
                view.onTodayClicked().subscribe(aVoid -> view.changeFragment(MainFragmentType.TODAY)),
                view.onComingSoonClicked().subscribe(aVoid -> view.changeFragment(MainFragmentType.COMING_SOON)),
                view.onMoreClicked().subscribe(aVoid -> view.changeFragment(MainFragmentType.MORE)));
    }

    /**
     * Sign-up: the device leaves the current user, then an anonymous user is linked to the new
     * e-mail account, else the account is created.
     */
    private void subscribeSignUp(@NonNull final MainView view) {
        // A click whose device-node delete failed is dropped by the filter: no account change and
        // no error message.
        signUpEmailObservable = view.onSignUpEmail()
                .observeOn(Schedulers.io())
                .switchMap(data -> removePushToken(view.getContext(), data))
                .filter(pair -> pair.second)
                .switchMap(pair -> {
                    EmailPassword data = (EmailPassword) pair.first;
                    // The Facebook SDK session ends, and the badges stop, before the uid changes,
                    // so no listener runs against the old user.
                    LoginManager.getInstance().logOut();
                    unSubscribeUserInfo();
                    Boolean isAnonymous = SfAuth.isCurrentUserAnonymous(view.getContext());
                    // A null answer counts as not anonymous.
                    if (isAnonymous != null && isAnonymous) {
                        // Linking keeps the anonymous user's uid; if linking fails for any reason,
                        // a new account is created instead.
                        return SfAuth.linkWithEmailPassword(view.getContext(), data.getEmail(), data.getPassword())
                                .onErrorResumeNext(e -> SfAuth.createUserWithEmailAndPassword(view.getContext(),
                                        data.getEmail(), data.getPassword()));
                    }
                    // A non-anonymous user goes straight to account creation, without the signOut
                    // that the sign-in chain calls.
                    return SfAuth.createUserWithEmailAndPassword(view.getContext(), data.getEmail(), data.getPassword());
                })
                .onErrorResumeNext(e -> {
                    Timber.e("signUpEmail Error: %s", e.getMessage());
                    view.signError(e.getMessage());
                    // Resuming with the same chain keeps the button working after an error.
                    return signUpEmailObservable;
                });
        // A null uid does nothing. Otherwise the auth state is re-subscribed, so the new uid gets
        // its token and the login hides, and then the fields are cleared.
        rxSubscriptionHelper.manageViewSubscription(signUpEmailObservable.subscribe(uid -> {
            if (uid == null) {
                return;
            }
            reSubscribeAuthState(view);
            view.clearEmailPassword();
        }));
    }

    /**
     * Sign-in: an anonymous user is linked to the e-mail account, else signed in to it; any other
     * user is signed out first.
     */
    private void subscribeSignIn(@NonNull final MainView view) {
        signInEmailObservable = view.onSignInEmail()
                .observeOn(Schedulers.io())
                .switchMap(data -> removePushToken(view.getContext(), data))
                .filter(pair -> pair.second)
                .switchMap(pair -> {
                    EmailPassword data = (EmailPassword) pair.first;
                    LoginManager.getInstance().logOut();
                    unSubscribeUserInfo();
                    Boolean isAnonymous = SfAuth.isCurrentUserAnonymous(view.getContext());
                    // Link first, then fall back to signing in to the existing e-mail account.
                    if (isAnonymous != null && isAnonymous) {
                        return SfAuth.linkWithEmailPassword(view.getContext(), data.getEmail(), data.getPassword())
                                .onErrorResumeNext(e -> SfAuth.signInWithEmailAndPassword(view.getContext(),
                                        data.getEmail(), data.getPassword()));
                    }
                    // The current user is signed out before signing in to the e-mail account.
                    SfAuth.signOut(view.getContext());
                    return SfAuth.signInWithEmailAndPassword(view.getContext(), data.getEmail(), data.getPassword());
                })
                .onErrorResumeNext(e -> {
                    Timber.e("signInEmail Error: %s", e.getMessage());
                    view.signError(e.getMessage());
                    return signInEmailObservable;
                });
        rxSubscriptionHelper.manageViewSubscription(signInEmailObservable.subscribe(uid -> {
            if (uid == null) {
                return;
            }
            reSubscribeAuthState(view);
            view.clearEmailPassword();
        }));
    }

    /**
     * Skip signs in anonymously, unless the user already is anonymous: then the login only hides.
     */
    private void subscribeSkip(@NonNull final MainView view) {
        // The login's transitions run on the main thread (the clicks' thread); the sign-out and
        // anonymous sign-in on io.
        skipClickedObservable = view.onSkipClicked()
                .switchMap(aVoid -> {
                    // No observeOn precedes this switchMap, so it runs on the click's thread,
                    // where hideLogin and showProgress may touch the UI.
                    Boolean isAnonymous = SfAuth.isCurrentUserAnonymous(view.getContext());
                    if (isAnonymous != null && isAnonymous) {
                        view.hideLogin();
                        // A null uid makes the subscriber below do nothing.
                        return Observable.just((String) null);
                    }
                    unSubscribeUserInfo();
                    // As for the e-mail, the sign-in waits for the progress layout: a new user
                    // restores the tabs, and a transition still running would then undo that.
                    return Observable.create((Action1<Emitter<Void>>) emitter -> view.showProgress(
                                    () -> emitter.onNext(aVoid)), Emitter.BackpressureMode.LATEST)
                            .observeOn(Schedulers.io())
                            .switchMap(o -> removePushToken(view.getContext(), null))
                            .switchMap(pair -> {
                                // If the device node could not be deleted, the current user stays
                                // signed in.
                                if (!pair.second) {
                                    return Observable.just((String) null);
                                }
                                SfAuth.signOut(view.getContext());
                                return SfAuth.signInAnonymously(view.getContext());
                            });
                })
                .onErrorResumeNext(e -> {
                    Timber.e("sign anonymous Error: %s", e.getMessage());
                    view.signError(e.getMessage());
                    return skipClickedObservable;
                });
        rxSubscriptionHelper.manageViewSubscription(skipClickedObservable.subscribe(uid -> {
            if (uid != null) {
                reSubscribeAuthState(view);
            }
        }));
    }

    /**
     * The Facebook token from the SDK's callback signs in the same way as the e-mail: link an
     * anonymous user, else sign in.
     */
    private void subscribeFacebook(@NonNull final MainView view) {
        signInWithFacebookTokenObservable = view.onSignInWithFacebookToken()
                .observeOn(Schedulers.io())
                .switchMap(token -> removePushToken(view.getContext(), token))
                .filter(pair -> pair.second)
                .switchMap(pair -> {
                    // The pair's first element is the token passed through removePushToken
                    // unchanged.
                    String token = (String) pair.first;
                    LoginManager.getInstance().logOut();
                    unSubscribeUserInfo();
                    Boolean isAnonymous = SfAuth.isCurrentUserAnonymous(view.getContext());
                    if (isAnonymous != null && isAnonymous) {
                        // Linking keeps an anonymous user's uid; any failure falls back to signing
                        // in with the token.
                        return SfAuth.linkWithFacebookToken(view.getContext(), token)
                                .onErrorResumeNext(e -> SfAuth.signInWithFacebookToken(view.getContext(), token));
                    }
                    SfAuth.signOut(view.getContext());
                    return SfAuth.signInWithFacebookToken(view.getContext(), token);
                })
                .onErrorResumeNext(e -> {
                    Timber.e("signInWithCredential failed: %s", e.getMessage());
                    view.signError(e.getMessage());
                    return signInWithFacebookTokenObservable;
                });
        rxSubscriptionHelper.manageViewSubscription(signInWithFacebookTokenObservable.subscribe(uid -> {
            if (uid != null) {
                reSubscribeAuthState(view);
            }
        }));
    }

    private void subscribeForgetPassword(@NonNull final MainView view) {
        // concatWith appends one null after the reset call completes, so the toast shows once the
        // e-mail request has finished; an error skips the toast and shows signError.
        forgetPasswordObservable = view.onForgetPassword()
                .observeOn(Schedulers.io())
                .switchMap(data -> SfAuth.sendPasswordResetEmail(view.getContext(), data.getEmail())
                        .concatWith(Observable.<Void>just(null)))
                .onErrorResumeNext(e -> {
                    Timber.e("sendPasswordResetEmail Error: %s", e.getMessage());
                    view.signError(e.getMessage());
                    return forgetPasswordObservable;
                });
        rxSubscriptionHelper.manageViewSubscription(forgetPasswordObservable.subscribe(aVoid ->
                view.showToast(LanguageUtil.getStringLanguage(context, RESET_PASSWORD_SENT), true)));
    }

    /**
     * Replaces the running auth-state subscription. A signed-in user gets the device's token and
     * language stored; after the splash a user hides the login and no user shows it.
     */
    private void reSubscribeAuthState(@NonNull final MainView view) {
        // Only a live subscription is ended; null or already-ended ones are left as they are.
        if (authStateSubscription != null && !authStateSubscription.isUnsubscribed()) {
            authStateSubscription.unsubscribe();
        }
        // Results come back on the main thread because the view's login and shortcut methods run
        // here.
        authStateSubscription = SfAuth.uidObservable(view.getContext())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uid -> {
                    if (uid != null) {
                        // keepSynced keeps this user's blacklist node cached locally, even when no
                        // listener reads it.
                        FirebaseDatabase.getInstance().getReference("api/1_0/blacklists/" + uid).keepSynced(true);
                        view.analyticsSetUserId(uid);
                        setPushToken(uid, view);
                        view.setTicketShortcut();
                        if (isSplashAnimated) {
                            view.hideLogin();
                        }
                    } else if (isSplashAnimated) {
                        view.showLogin();
                    }
                }, e -> Timber.d("observeAuthState onError: %s", e.getMessage()));
        rxSubscriptionHelper.manageViewSubscription(authStateSubscription);
    }

    /**
     * Badges and the nearest ticket of the signed-in user; started each time the login or splash
     * hides.
     */
    private void subscribeUserInfo(@NonNull final MainView view) {
        // Ends any earlier pair first, so repeated calls never stack listeners.
        unSubscribeUserInfo();

        // switchMap drops the previous user's ticket listener whenever the uid changes; a null uid
        // emits nothing, so the badges keep their last values.
        ticketCountSubscription = SfAuth.uidObservable(view.getContext())
                .observeOn(Schedulers.io())
                .filter(uid -> uid != null)
                .switchMap(uid -> {
                    DatabaseReference reference = FirebaseDatabase.getInstance().getReference("users/" + uid + "/tickets");
                    reference.keepSynced(true);
                    return FirebaseRxUtil.observeValueEvent(reference);
                })
                .subscribe(snapshot -> {
                    // Example: children "buy" starting at 2000, "reserve" at 1500 and "cancel" at
                    // 1000, none elapsed, give count 2 and the 1500 ticket as nearest.
                    int count = 0;
                    UserTicketModel nearest = null;
                    for (DataSnapshot child : snapshot.getChildren()) {
                        UserTicketModel ticket;
                        // A child that cannot map to UserTicketModel is logged and skipped instead
                        // of ending the subscription.
                        try {
                            ticket = child.getValue(UserTicketModel.class);
                        } catch (DatabaseException e) {
                            Timber.e(e);
                            continue;
                        }
                        if (isUpcoming(ticket)) {
                            count++;
                            // The strict comparison keeps the first ticket seen when two start at
                            // the same time.
                            if (nearest == null || ticket.getShowtime().getStart_time() < nearest.getShowtime().getStart_time()) {
                                nearest = ticket;
                            }
                        }
                    }
                    view.setTicketCount(count);
                    view.setNearestTicket(nearest);
                }, Timber::e);

        inboxCountSubscription = inboxCountObservable(view.getContext())
                .subscribe(view::setInboxCount, Timber::e);

        rxSubscriptionHelper.manageViewSubscriptions(ticketCountSubscription, inboxCountSubscription);
    }

    /**
     * A ticket counts while it is paid ("buy") or reserved and its show has not passed.
     */
    private static boolean isUpcoming(UserTicketModel ticket) {
        // A missing ticket, showtime or status never counts.
        if (ticket == null || ticket.getShowtime() == null || ticket.getStatus() == null) {
            return false;
        }
        String status = ticket.getStatus();
        // Statuses are compared exactly and are case-sensitive, so "Buy" does not count.
        return (status.equals("buy") || status.equals("reserve"))
                && !TimeUtil.isTimeElapsed(ticket.getShowtime().getStart_time());
    }

    private void unSubscribeUserInfo() {
        if (ticketCountSubscription != null && !ticketCountSubscription.isUnsubscribed()) {
            ticketCountSubscription.unsubscribe();
        }
        if (inboxCountSubscription != null && !inboxCountSubscription.isUnsubscribed()) {
            inboxCountSubscription.unsubscribe();
        }
    }

    /**
     * Unseen notifications, counted as MorePresenter counts them: the shared and the user's own
     * ones newer than the later of last_seen and thirty days ago.
     */
    private Observable<Integer> inboxCountObservable(Context context) {
        // Each emission is the sum of both counts; a null uid emits nothing.
        return SfAuth.uidObservable(context)
                .observeOn(Schedulers.io())
                .filter(uid -> uid != null)
                .switchMap(uid -> RxFirestoreDatabase.observeValue(
                                FirebaseFirestore.getInstance().collection("users").document(uid))
                        .switchMap(user -> {
                            Calendar calendar = Calendar.getInstance();
                            // Calendar.add carries across month and year boundaries.
                            calendar.add(Calendar.DAY_OF_MONTH, -30);
                            Date cutoff = calendar.getTime();
                            Date lastSeen = user != null && user.exists() ? user.getDate("last_seen") : null;
                            // Example: last_seen 10 days ago becomes the cutoff; last_seen 40 days
                            // ago, or none, leaves the cutoff at 30 days ago.
                            if (lastSeen != null && lastSeen.after(cutoff)) {
                                cutoff = lastSeen;
                            }
                            // combineLatest first emits once both queries have reported, then
                            // again on each change to either.
                            return Observable.combineLatest(
                                    countObservable(FirebaseFirestore.getInstance().collection("notifications")
                                            .orderBy("created_at").whereGreaterThan("created_at", cutoff)),
                                    countObservable(FirebaseFirestore.getInstance().collection("users")
                                            .document(uid).collection("notifications")
                                            .orderBy("created_at").whereGreaterThan("created_at", cutoff)),
                                    (count1, count2) -> count1 + count2);
                        }));
    }

    private Observable<Integer> countObservable(Query query) {
        // A null result counts as zero.
        return RxFirestoreDatabase.observeQueryCollection(query)
                .map(notifications -> notifications == null ? 0 : notifications.size());
    }

    /**
     * Once the splash has gone: the announcement, the cover image and the home popup queue.
     */
    private void subscribeAfterSplash(@NonNull final MainView view) {
        // Each of the three chains below subscribes to this on its own and takes only the first
        // event it receives.
        Observable<Object> splashHidden = SplashHiddenEvent.instanceOf().getEvents().first();

        // The announcement listener stays open, so a later change of message is shown while the
        // view is attached.
        rxSubscriptionHelper.manageViewSubscription(splashHidden
                .switchMap(o -> RxFirebaseDatabase.observeValueEvent(
                        FirebaseDatabase.getInstance().getReference("api/1_0/announcement"), AnnouncementApi.class))
                .filter(announcement -> announcement != null && announcement.getMessage() != null
                        && !announcement.getMessage().equals(lastAnnouncement))
                .subscribe(announcement -> {
                    lastAnnouncement = announcement.getMessage();
                    view.showAnnouncement(announcement);
                }, Timber::e));

        rxSubscriptionHelper.manageViewSubscription(splashHidden
                .switchMap(o -> RxFirebaseDatabase.observeValueEvent(
                        FirebaseDatabase.getInstance().getReference("api/1_0/cover_page"), CoverPageApi.class))
                .subscribe(cover -> {
                    // The dialog opens only if it is not already open, and closes when the flag is
                    // off or the URL is missing.
                    if (cover != null && cover.getIs_show() && cover.getImage_url() != null) {
                        if (!view.isImageDialogAppeared()) {
                            view.showImageDialog(cover.getImage_url());
                        }
                    } else if (view.isImageDialogAppeared()) {
                        view.hideImageDialog();
                    }
                }, Timber::e));

        // Once the queue has been shown, a reattach only restores the announcement and cover
        // listeners.
        if (isPopupTasksShown) {
            return;
        }
        // Waits for the first non-null uid after the splash, then reads card_id once.
        rxSubscriptionHelper.manageViewSubscription(splashHidden
                .switchMap(o -> SfAuth.uidObservable(view.getContext()))
                .filter(uid -> uid != null)
                .first()
                .observeOn(Schedulers.io())
                .switchMap(uid -> RxFirebaseDatabase.observeValueEvent(FirebaseDatabase.getInstance()
                                .getReference("users/" + uid + "/sf_movie_club/card_id"), String.class)
                        .first()
                        .switchMap(cardId -> {
                            Boolean isAnonymous = SfAuth.isCurrentUserAnonymous(view.getContext());
                            // The last argument is true only for a user known to be non-anonymous;
                            // a null answer gives false.
                            return PopUpTask.requestObservable(uid, cardId, null, null, view.getLanguage(),
                                    "home", isAnonymous != null && !isAnonymous);
                        }))
                .filter(res -> res.getSuccess() && res.getTasks() != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // The flag is checked again here, where it is written, so the queue is shown
                    // at most once per presenter.
                    if (isPopupTasksShown) {
                        return;
                    }
                    isPopupTasksShown = true;
                    view.showPopupTasks(PopUpTask.filterPopupTasks(res.getTasks()));
                }, Timber::e));
    }

    /**
     * The forced-version check reads the network, so it runs off the main thread, once per
     * presenter.
     */
    private void checkForcedVersion(@NonNull final MainView view) {
        if (isVersionChecked) {
            return;
        }
        // fromCallable runs view::isNewVersionAvailable on io; the result is handled on the main
        // thread.
        rxSubscriptionHelper.manageViewSubscription(Observable.fromCallable(view::isNewVersionAvailable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isNewVersion -> {
                    // Set before the result is checked, so a false result also ends the checks.
                    isVersionChecked = true;
                    if (isNewVersion) {
                        view.showMessageDialog(NEW_VERSION_MESSAGE);
                    }
                }, Timber::e));
    }

    private void setPushToken(final String uid, @NonNull final MainView view) {
        // A detached view means nothing is stored.
        if (getView() == null) {
            return;
        }
        // The user's language setting is stored with the user's uid before the token is written.
        LanguageUtil.setLanguageSetting(context, uid);
        // The instance-id lookup and the database write run on a new thread started from the token
        // callback.
        SfPush.getToken(context, (String token) -> new Thread(() -> {
            String instanceId = SfPush.getInstanceId(context);
            // Without an instance id there is no device key, so no token is written.
            if (instanceId == null) {
                return;
            }
            FirebaseDatabase.getInstance()
                    .getReference("/users/" + uid + "/devices/" + instanceId + "/fcm_token/")
                    .setValue(token)
                    .addOnFailureListener(e -> Timber.e("add token failed: %s", uid));
            // Called right after the write is started, not after it completes.
            view.setNotificationChannel();
        }).start());
    }

    /**
     * Emits (data, flag); the flag is false only when deleting this device's node failed. With no
     * user, or no push service, it succeeds at once.
     */
    private Observable<Pair<Object, Boolean>> removePushToken(final Context context, final Object data) {
        // The uid is read now, so the node deleted belongs to the user who is leaving.
        String uid = SfAuth.currentUserUid(context);
        if (uid == null || !SfPush.isPushServiceAvailable(context)) {
            return Observable.just(new Pair<>(data, true));
        }
        // Puts this device on the all and android topics and takes it off member and loyalty
        // before the account changes.
        SfPush.subscribeToTopic(context, "all");
        SfPush.subscribeToTopic(context, "android");
        SfPush.unsubscribeFromTopic(context, "member");
        SfPush.unsubscribeFromTopic(context, "loyalty");
        // Emits exactly one pair, on success or on failure, and never completes; the switchMap
        // after it drops this chain at the next click. DROP discards items that arrive with no
        // demand.
        return Observable.create((Action1<Emitter<Pair<Object, Boolean>>>) emitter ->
                FirebaseDatabase.getInstance()
                        .getReference("/users/" + uid + "/devices/" + SfPush.getInstanceId(context))
                        .setValue(null)
                        .addOnSuccessListener(aVoid -> emitter.onNext(new Pair<>(data, true)))
                        .addOnFailureListener(e -> emitter.onNext(new Pair<>(data, false))),
                Emitter.BackpressureMode.DROP);
    }
}
