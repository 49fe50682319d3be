/*
 * Drives a login screen that lets the user continue anonymously, sign up or sign in with email and
 * password, or sign in with a Facebook token, and then opens a web view for signed-in users. When
 * a view attaches, onAttachView subscribes to the view's event streams. Each sign-in chain first
 * clears this device's push record for the current user through removePushToken, then links or
 * signs in through SfAuth, and on success calls reSubscribeAuthState to restart the uid listener.
 * That listener stores the device push token through setPushToken. The isLogin flag, set by
 * subscribeUserInfo, decides whether submit opens the web view or shows the login UI again.
 */
package com.aldano.sf.ui.rewardstatus.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.aldano.sf.model.EmailPassword;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.SfPush;

import java.util.Objects;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RewardStatusPresenter extends TiPresenter<RewardStatusView> {
    private static final String TAG = RewardStatusPresenter.class.getSimpleName();
    /**
     * Holds the skip chain so that its error handler can resubscribe to it. The sign-in, Facebook
     * and sign-up fields below hold their chains for the same reason.
     */
    private Observable<String> skipClickedObservable;
    private Observable<String> signInEmailObservable;
    private Observable<String> signInWithFacebookTokenObservable;
    /**
     * The current uid listener; reSubscribeAuthState cancels it before replacing it, so only one
     * listener runs at a time.
     */
    private Subscription authStateSubscription;
    /**
     * Cancelled by unSubscribeUserInfo before each sign-in attempt, and only if it is still
     * active.
     */
    private Subscription userInfoSubscription;
    private Observable<String> signUpEmailObservable;
    /**
     * Subscriptions passed to manageViewSubscription are tied to the attached view and are
     * released when the view detaches, so every stream below is rebuilt on each attach.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * While false, the auth listener forwards no uids downstream, so its onNext (and hideLogin) is
     * not reached.
     */
    private boolean isSplashAnimated = false;
    /**
     * True when the current user is not anonymous; written by subscribeUserInfo and read when
     * submit is clicked.
     */
    private Boolean isLogin = false;

    RewardStatusPresenter() {
    }

    /**
     * Wires each view event to its handler. The order matters only in that the user state and the
     * auth listener are set up before any click can arrive.
     */
    @Override
    protected void onAttachView(@NonNull RewardStatusView view) {
        super.onAttachView(view);

        // Sets isLogin from the current user right away; the next subscription repeats this
        // whenever the view asks through onSubscribeUserInfo.
        subscribeUserInfo(view);
        rxSubscriptionHelper.manageViewSubscription(
                view.onSubscribeUserInfo().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        subscribeUserInfo(view);
                    }
                }));

        // Starts the uid listener so that a user who is already signed in gets the push token and
        // sync setup without taking any action.
        reSubscribeAuthState(view);

        // The submit button is clicked
        this.rxSubscriptionHelper.manageViewSubscription(
                view.onSubmitClicked()
                        .observeOn(Schedulers.io())
                        .subscribe(new Action1<Void>() {
                            // Runs on an io thread; the view calls it makes are main-thread
                            // methods of RewardStatusView.
                            @Override
                            public void call(Void aVoid) {

                                // If the user is login, we go to the web view
                                if (isLogin) {
                                    // The uid is read at click time, so it reflects whichever
                                    // account signed in last.
                                    view.setUid(com.aldano.sf.util.SfAuth.currentUserUid(FacebookSdk.getApplicationContext()));
                                    view.goToWebViewCondition();
                                } else {
                                    // If the user is not login, we show the login view again
                                    view.showLogin();
                                }
                            }
                        }));

        this.rxSubscriptionHelper.manageViewSubscription(
                view.onFacebookLoginClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.loginFacebook();
                    }
                })
        );

        this.rxSubscriptionHelper.manageViewSubscription(
                view.onGoToSignInEmailClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.showSignInWithEmailUI();
                    }
                })
        );

        this.rxSubscriptionHelper.manageViewSubscription(
                view.onGoToSignUpEmailClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.showSignUpWithEmailUI();
                    }
                })
        );

        this.rxSubscriptionHelper.manageViewSubscription(
                view.onEmailSignClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Timber.d("signEmail");
                        view.signEmail();
                    }
                })
        );


        // 一但使用者輸入資料離開TextView，立刻驗證欄位是否正確
        this.rxSubscriptionHelper.manageViewSubscription(
                view.onEmailFocusChange().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasFocus) {
                        if (!hasFocus) {
                            view.validateEmail();
                        }
                    }
                })
        );

        this.rxSubscriptionHelper.manageViewSubscription(
                view.onPasswordFocusChange().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasFocus) {
                        if (!hasFocus) {
                            view.validatePassword();
                        }
                    }
                })
        );

        // Sign-up runs off the main thread. Because it uses switchMap, a new sign-up event drops
        // the result of any attempt still in flight.
        this.signUpEmailObservable = view.onSignUpEmail()
                .observeOn(Schedulers.io())
                .switchMap(new Func1<EmailPassword, Observable<Pair<Object, Boolean>>>() {
                    @Override
                    public Observable<Pair<Object, Boolean>> call(EmailPassword o) {
                        // Passes the entered credentials through removePushToken inside the pair,
                        // so they survive the push cleanup step.
                        return removePushToken(view.getContext(), o);
                    }
                })
                .switchMap(new Func1<Pair<Object, Boolean>, Observable<EmailPassword>>() {
                    @Override
                    public Observable<EmailPassword> call(Pair<Object, Boolean> objectBooleanPair) {
                        // Continues only when the device record was removed. A failure becomes
                        // null and is dropped by the filter below, so that attempt ends silently.
                        if (objectBooleanPair.second) {
                            return Observable.just((EmailPassword) objectBooleanPair.first);
                        } else {
                            return Observable.just(null);
                        }
                    }
                })
                .filter(new Func1<EmailPassword, Boolean>() {
                    @Override
                    public Boolean call(EmailPassword o) {
                        return o != null;
                    }
                })
                .switchMap(new Func1<EmailPassword, Observable<String>>() {
                    @Override
                    public Observable<String> call(EmailPassword data) {
                        // Logs out of the Facebook SDK session before an email account takes over.
                        LoginManager.getInstance().logOut();
                        unSubscribeUserInfo(view);
                        final Boolean isAnonymous = SfAuth.isCurrentUserAnonymous(view.getContext());

                        // A null result from isCurrentUserAnonymous counts as not anonymous.
                        if (isAnonymous != null && isAnonymous == true) {
                            // An anonymous user's account is upgraded by linking the credentials
                            // to it. If linking fails, a fresh account is created instead, and
                            // only a second failure is reported to the view.
                            return SfAuth.linkWithEmailPassword(view.getContext(), data.getEmail(), data.getPassword())
                                    .onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                                        @Override
                                        public Observable<String> call(Throwable e) {
                                            return SfAuth.createUserWithEmailAndPassword(view.getContext(), data.getEmail(), data.getPassword())
                                                    .onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                                                        @Override
                                                        public Observable<String> call(Throwable e) {
                                                            Timber.e("signUpEmail Error: %s", e.getMessage());
                                                            view.signError(e.getMessage());
                                                            // An empty result ends only this attempt, so later
                                                            // sign-up events are still handled after an error.
                                                            return Observable.<String>empty();
                                                        }
                                                    });
                                        }
                                    });
                        } else {
                            // An error here is not caught locally; it reaches the outer handler
                            // below.
                            return SfAuth.createUserWithEmailAndPassword(view.getContext(), data.getEmail(), data.getPassword());
                        }
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                    @Override
                    public Observable<String> call(Throwable e) {
                        Timber.e("signUpEmail Error: " + e.getMessage());
                        view.signError(e.getMessage());
                        // Returning the field resubscribes to the whole chain from the view's
                        // sign-up stream, so later sign-ups are still handled. The field is
                        // already assigned by then, because errors only arrive after the
                        // subscription below.
                        return signUpEmailObservable;
                    }
                });
        this.rxSubscriptionHelper.manageViewSubscription(
                signUpEmailObservable.subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        // A null result carries no account, so the auth listener and fields are
                        // left unchanged.
                        if (result == null) {
                            return;
                        }

                        Timber.d("signUpEmail : " + result);
                        // Restarts the uid listener so that the new account gets its push token
                        // stored.
                        reSubscribeAuthState(view);
                        view.clearEmailPassword();
                    }
                })
        );

        // Unlike sign-up, removePushToken here runs on the thread where onSignInEmail emits,
        // because the switch to io comes after it.
        this.signInEmailObservable = view.onSignInEmail()
                .switchMap(new Func1<EmailPassword, Observable<Pair<Object, Boolean>>>() {
                    @Override
                    public Observable<Pair<Object, Boolean>> call(EmailPassword o) {
                        return removePushToken(view.getContext(), o);
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Func1<Pair<Object, Boolean>, Observable<EmailPassword>>() {
                    @Override
                    public Observable<EmailPassword> call(Pair<Object, Boolean> objectBooleanPair) {
                        if (objectBooleanPair.second) {
                            return Observable.just((EmailPassword) objectBooleanPair.first);
                        } else {
                            return Observable.just(null);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .filter(new Func1<EmailPassword, Boolean>() {
                    @Override
                    public Boolean call(EmailPassword o) {
                        return o != null;
                    }
                })
                .switchMap(new Func1<EmailPassword, Observable<String>>() {
                    @Override
                    public Observable<String> call(EmailPassword data) {
                        LoginManager.getInstance().logOut();
                        unSubscribeUserInfo(view);
                        final Boolean isAnonymous = SfAuth.isCurrentUserAnonymous(view.getContext());

                        if (isAnonymous != null && isAnonymous == true) {
                            // Linking is tried first so that an anonymous user's data moves to the
                            // email account. If linking fails, for example when the email already
                            // has an account, the chain falls back to a plain sign-in.
                            return SfAuth.linkWithEmailPassword(view.getContext(), data.getEmail(), data.getPassword())
                                    .onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                                        @Override
                                        public Observable<String> call(Throwable e) {
                                            return SfAuth.signInWithEmailAndPassword(view.getContext(), data.getEmail(), data.getPassword())
                                                    .observeOn(Schedulers.io())
                                                    .onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                                                        @Override
                                                        public Observable<String> call(Throwable e) {
                                                            Timber.e("signInEmail Error: %s", e.getMessage());
                                                            view.signError(e.getMessage());
                                                            // An empty result ends only this attempt, and the
                                                            // sign-in chain keeps handling later events.
                                                            return Observable.<String>empty();
                                                        }
                                                    });
                                        }
                                    });
                        } else {
                            // Signs out the current account first, so the email sign-in replaces
                            // it.
                            SfAuth.signOut(view.getContext());
                            return SfAuth.signInWithEmailAndPassword(view.getContext(), data.getEmail(), data.getPassword());
                        }
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                    @Override
                    public Observable<String> call(Throwable e) {
                        Timber.e("signInEmail Error: " + e.getMessage());
                        view.signError(e.getMessage());
                        // Resubscribes to the sign-in chain after reporting the error, so the
                        // screen still accepts later attempts.
                        return signInEmailObservable;
                    }
                });
        this.rxSubscriptionHelper.manageViewSubscription(
                signInEmailObservable.subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        // No null check is made here; every emitted result leads to the web view.
                        Timber.d("signInEmail : " + result);
                        reSubscribeAuthState(view);

                        // Reads the uid after sign-in, so it belongs to the newly signed-in
                        // account.
                        view.setUid(com.aldano.sf.util.SfAuth.currentUserUid(FacebookSdk.getApplicationContext()));
                        view.clearEmailPassword();
                        view.goToWebViewCondition();
                    }
                })
        );

        // Handles continuing without an account. An anonymous user only has the login UI hidden,
        // while any other user is signed out and replaced by a new anonymous account.
        this.skipClickedObservable = view.onSkipClicked()
                .observeOn(Schedulers.io())
                .switchMap(new Func1<Void, Observable<Pair<Object, Boolean>>>() {
                    @Override
                    public Observable<Pair<Object, Boolean>> call(Void aVoid) {
                        Timber.d("onSkipClicked");
                        final Boolean isAnonymous = SfAuth.isCurrentUserAnonymous(view.getContext());

                        if (isAnonymous != null && isAnonymous == true) {
                            Timber.d("hideSplash onSkipClicked already anonymous");
                            view.hideLogin();
                            // Null marks that no sign-in is needed; the next step and the
                            // subscriber both pass it through unchanged.
                            return Observable.just(null);
                        } else {
                            Timber.d("onSkipClicked signInAnonymously");
                            // Shows progress without a transition listener while the anonymous
                            // sign-in runs.
                            view.showProgress(null);

                            unSubscribeUserInfo(view);
                            // No credentials are needed here, so null is carried as the pair's
                            // first value.
                            return removePushToken(view.getContext(), null);
                        }
                    }
                })
                .switchMap(new Func1<Pair<Object, Boolean>, Observable<String>>() {
                    @Override
                    public Observable<String> call(Pair<Object, Boolean> pairBoolean) {
                        if (pairBoolean == null) {
                            return Observable.just(null);
                        }

                        // Signs out and signs in anonymously only after the device record was
                        // removed; if the removal failed, the skip ends with null.
                        if (pairBoolean.second) {
                            SfAuth.signOut(view.getContext());
                            return SfAuth.signInAnonymously(view.getContext());
                        } else {
                            return Observable.just(null);
                        }
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                    @Override
                    public Observable<String> call(Throwable e) {
                        Timber.e("sign anonymous Error: " + e.getMessage());
                        view.signError(e.getMessage());
                        // Resubscribes to the skip chain so that a later click still works after a
                        // failure.
                        return skipClickedObservable;
                    }
                });
        this.rxSubscriptionHelper.manageViewSubscription(
                skipClickedObservable.subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        if (result == null) {
                            return;
                        }

                        // The result of signInAnonymously is passed to the view as its uid.
                        view.setUid(Objects.requireNonNull(result));
                        reSubscribeAuthState(view);
                        Timber.d("signInAnonymous : " + result);
                    }
                })
        );

        // Handles a Facebook access token from the view. The token is held back until this
        // device's push record is removed, and becomes null if that removal fails.
        this.signInWithFacebookTokenObservable = view.onSignInWithFacebookToken()
                .switchMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String facebookToken) {
                        // loginResult returns an access token; pass that into firebase auth to authenticate
                        return removePushToken(view.getContext(), null).switchMap(new Func1<Pair<Object, Boolean>, Observable<String>>() {
                            @Override
                            public Observable<String> call(Pair<Object, Boolean> objectBooleanPair) {
                                if (objectBooleanPair.second) {
                                    return Observable.just(facebookToken);
                                } else {
                                    return Observable.just(null);
                                }
                            }
                        });
                    }
                })
                .switchMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String facebookToken) {
                        // Null means the push cleanup failed, so no sign-in is attempted.
                        if (facebookToken == null) {
                            return Observable.just(null);
                        }

                        // Logs out of the Facebook SDK session; the token string already captured
                        // is still used below.
                        LoginManager.getInstance().logOut();
                        unSubscribeUserInfo(view);
                        final Boolean isAnonymous = SfAuth.isCurrentUserAnonymous(view.getContext());

                        if (isAnonymous != null && isAnonymous == true) {
                            // anonymous user, try to link with facebook
                            return SfAuth.linkWithFacebookToken(view.getContext(), facebookToken).onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                                @Override
                                public Observable<String> call(Throwable e) {
                                    return SfAuth.signInWithFacebookToken(view.getContext(), facebookToken)
                                            .onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                                                @Override
                                                public Observable<String> call(Throwable e) {
                                                    Timber.e("signUpEmail Error: %s", e.getMessage());
                                                    view.signError(e.getMessage());
                                                    // As in sign-in, this nested fallback ends only
                                                    // this attempt.
                                                    return Observable.<String>empty();
                                                }
                                            });
                                }
                            });
                        } else {
                            // Signs out the current non-anonymous account so that the Facebook
                            // sign-in replaces it.
                            SfAuth.signOut(view.getContext());
                            return SfAuth.signInWithFacebookToken(view.getContext(), facebookToken);
                        }
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                    @Override
                    public Observable<String> call(Throwable e) {
                        // If sign in fails, display a message to the user.
                        Timber.e("signInWithCredential failed: " + e.getMessage());
                        view.signError(e.getMessage());
                        // Resubscribes to the Facebook chain, so that later tokens from the view
                        // are still processed.
                        return signInWithFacebookTokenObservable;
                    }
                });
        this.rxSubscriptionHelper.manageViewSubscription(
                signInWithFacebookTokenObservable.subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        // Skips the web view when the flow produced no account.
                        if (result == null) {
                            return;
                        }

                        reSubscribeAuthState(view);
                        view.goToWebViewCondition();
                        Timber.d("signInWithFacebookToken:onComplete %s", result);
                    }
                })
        );

        // Both field streams share this action. The button state follows whichever of the email or
        // password streams emitted last; for example, a valid email followed by an invalid
        // password leaves it disabled.
        Action1<Boolean> onEmailPasswordChanged = new Action1<Boolean>() {
            @Override
            public void call(Boolean isEnable) {
                view.setSignInButtonEnable(isEnable);
            }
        };
        this.rxSubscriptionHelper.manageViewSubscription(
                view.onEmailChanged().subscribe(onEmailPasswordChanged)
        );
        this.rxSubscriptionHelper.manageViewSubscription(
                view.onPasswordChanged().subscribe(onEmailPasswordChanged)
        );

        this.rxSubscriptionHelper.manageViewSubscription(
                view.onClearEmailClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.clearEmail();
                    }
                })
        );
        this.rxSubscriptionHelper.manageViewSubscription(
                view.onClearPasswordClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.clearPassword();
                    }
                })
        );

        // onTokenRefresh
        this.rxSubscriptionHelper.manageViewSubscription(
                view.onTokenRefresh()
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<Void>() {
                            // Completion needs no action, since each refresh is handled in onNext.
                            @Override
                            public void onCompleted() {
                            }

                            // An error ends the refresh stream with nothing logged, so later
                            // refreshes are not stored until the view attaches again.
                            @Override
                            public void onError(Throwable pE) {
                            }

                            @Override
                            public void onNext(Void pVoid) {
                                // Store the refreshed push token for the current user.
                                String uid = com.aldano.sf.util.SfAuth.currentUserUid(view.getContext());

                                // With no signed-in user there is no place to store the token, so
                                // the refresh is skipped.
                                if (uid != null) {
                                    RewardStatusPresenter.this.setPushToken(uid, view);
                                }
                            }
                        }));
    }

    /**
     * Listens to SfAuth uid changes off the main thread. Each non-null uid keeps the user's
     * blacklist entry synced, sets the analytics id, stores the push token and sets the ticket
     * shortcut; the uid is then passed on only when isSplashAnimated is true.
     */
    private void reSubscribeAuthState(@NonNull final RewardStatusView view) {

        Observable<String> authStateObservable = com.aldano.sf.util.SfAuth.uidObservable(view.getContext())
                .observeOn(Schedulers.io())
                .switchMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String uid) {
                        if (uid != null) {
                            // Asks the Firebase client to keep this path's local copy synced while
                            // the listener is active. For example, uid "u1" gives the path
                            // "api/1_0/blacklists/u1".
                            FirebaseDatabase.getInstance().getReference("api/1_0/blacklists/" + uid).keepSynced(true);

                            view.analyticsSetUserId(uid);
                            setPushToken(uid, view);

                            view.setTicketShortcut();
                            // Stops keeping the lowest-valued worker_count entry synced.
                            FirebaseDatabase.getInstance().getReference("TASK/worker_count").orderByValue().limitToFirst(1).keepSynced(false);
                        }

                        if (!isSplashAnimated) {
                            // An empty result emits nothing for this uid, so onNext and hideLogin
                            // are skipped.
                            return Observable.empty();
                        } else {
                            return Observable.just(uid);
                        }
                    }
                });

        // Cancels the previous listener first, so repeated calls after each sign-in never stack
        // listeners.
        if (this.authStateSubscription != null && !this.authStateSubscription.isUnsubscribed()) {
            this.authStateSubscription.unsubscribe();
        }

        // Errors and completion are only logged and end this listener until the next call.
        this.authStateSubscription = authStateObservable.subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                Timber.d("observeAuthState onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Timber.d("observeAuthState onError: " + e.getMessage());
            }


            @Override
            public void onNext(String uid) {
                Timber.d("observeAuthState onNext");
                if (uid != null) {
                    Timber.d("onAuthStateChanged:signed_in:" + uid);
                    Timber.d("hideSplash watch user");
                    view.hideLogin();
                }
            }
        });

        Timber.d("observeAuthState Subscribe");
        // Registers the listener with the view lifetime, so it also stops when the view detaches.
        this.rxSubscriptionHelper.manageViewSubscription(authStateSubscription);
    }

    /**
     * Recomputes isLogin from the current user. For a non-anonymous user it also publishes the uid
     * on MainActivity's static field and on the view.
     */
    private void subscribeUserInfo(@NonNull final RewardStatusView view) {
        Timber.d("RewardStatusPresenter subscribeUserInfo");
        unSubscribeUserInfo(view);

        // The Boolean result is unboxed here, unlike the null-checked uses in onAttachView.
        if (com.aldano.sf.util.SfAuth.isCurrentUserAnonymous(FacebookSdk.getApplicationContext())) {
            isLogin = false;
        } else {
            isLogin = true;
            MainActivity.FIREBASE_UID = com.aldano.sf.util.SfAuth.currentUserUid(FacebookSdk.getApplicationContext());
            view.setUid(MainActivity.FIREBASE_UID);
        }
    }

    /**
     * Safe to call repeatedly: it does nothing when there is no active subscription.
     */
    private void unSubscribeUserInfo(@NonNull final RewardStatusView view) {
        if (userInfoSubscription != null && !userInfoSubscription.isUnsubscribed()) {
            userInfoSubscription.unsubscribe();
        }
    }

    /**
     * Stores the device's current push token under the user. It requires an attached view, and
     * does the database work on a new thread started from the token callback.
     */
    private void setPushToken(final String uId, @NonNull final RewardStatusView view) {
        // Returns when no view is attached, since the code below needs the view's context and
        // calls back into it.
        if (this.getView() == null) {
            return;
        }

        // Get push token.
        SfPush.getToken(view.getContext(), (String token) -> new Thread(new Runnable() {
            @Override
            public void run() {
                // Get the InstanceID
                String instanceId = SfPush.getInstanceId(view.getContext());
                // The token and the instance id are fetched separately; the id names the device
                // node that receives the token.
                Timber.d("InstanceID: " + instanceId + " push token: " + token);

                // Without an instance id there is no device node to write to, so nothing is stored
                // and the notification channel is not set.
                if (instanceId == null) {
                    return;
                }

                // Store the token under this device
                DatabaseReference deviceRef = FirebaseDatabase.getInstance().getReference("/users/" + uId + "/devices/" + instanceId + "/fcm_token/");
                // For example, uid "u1" with instance id "i1" writes the token to
                // "/users/u1/devices/i1/fcm_token/". Both outcomes are only logged.
                deviceRef.setValue(token).addOnCompleteListener(pVoid -> {
                    Timber.d("add token completed: %s", uId);
                }).addOnFailureListener(e -> {
                    Timber.e("add token failed: %s", uId);
                });

                // Runs right after the write starts, without waiting for the write to finish.
                view.setNotificationChannel();
            }
        }).start());
    }

    /**
     * Detaches this device from the current user before an account change. It emits a pair of the
     * given data and a success flag, and a false flag tells the callers to abandon the sign-in.
     */
    private Observable<Pair<Object, Boolean>> removePushToken(final Context context, final EmailPassword data) {
        String uid = com.aldano.sf.util.SfAuth.currentUserUid(context);

        // With no signed-in user there is nothing to remove, so the flow continues at once with
        // true.
        if (uid == null) {
            return Observable.just(new Pair<Object, Boolean>(data, true));
        }

        // Resets the topic subscriptions to the ones that apply before sign-in, then deletes the
        // whole device node for this user.
        if (SfPush.isPushServiceAvailable(context)) {
            SfPush.subscribeToTopic(context, "all");
            SfPush.subscribeToTopic(context, "android");
            SfPush.unsubscribeFromTopic(context, "member");
            SfPush.unsubscribeFromTopic(context, "loyalty");

            // Emits once, when the deletion task finishes. No completion is signalled, and DROP
            // discards any values a slow subscriber cannot take.
            return Observable.create(new Action1<Emitter<Pair<Object, Boolean>>>() {
                @Override
                public void call(Emitter<Pair<Object, Boolean>> emitter) {
                    String instanceId = SfPush.getInstanceId(context);
                    DatabaseReference deviceRef = FirebaseDatabase.getInstance().getReference("/users/" + uid + "/devices/" + instanceId);
                    deviceRef.setValue(null).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> pVoidTask) {
                            // onComplete also fires for a failed task; only a success emits true,
                            // and a failure emits false from the failure listener alone.
                            if (pVoidTask.isSuccessful()) {
                                emitter.onNext(new Pair<Object, Boolean>(data, true));
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            emitter.onNext(new Pair<Object, Boolean>(data, false));
                        }
                    });
                }
            }, Emitter.BackpressureMode.DROP);
        }

        // Reached only when the push service is unavailable; the flow continues with true without
        // touching the database.
        return Observable.just(new Pair<Object, Boolean>(data, true));
    }

    private void signOut() {
        com.aldano.sf.util.SfAuth.signOut(this.getView().getContext());
    }

    /**
     * Timber's tag applies to the next log call only, so only the first message after creation
     * carries this class name.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        Timber.tag(TAG);
    }
}
