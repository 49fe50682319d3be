/*
 * Backs the "more" screen: when a view attaches it turns the view's click streams into navigation
 * calls and opens live Firebase Realtime Database and Firestore listeners for the profile header,
 * loyalty card, club card routing, inbox badge and friend avatars. subscribeUserInfo cancels and
 * rebuilds those five data subscriptions. It keeps them in fields so the logout flow can cancel
 * them before signing out. Logout removes the device push token, publishes a logout event, signs
 * out of Facebook and SfAuth, signs in anonymously and then calls subscribeUserInfo again.
 * facebookUid is written by the profile callback and read by the avatar subscriber of the same
 * chain.
 */
package com.aldano.sf.ui.main.mainscreen.more;

import android.content.Context;
import android.webkit.URLUtil;

import androidx.core.util.Pair;

import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.RxBus.LogoutEvents;
import com.aldano.sf.RxBus.RxBus;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.util.RxFirestoreDatabase;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.SfPush;
import com.aldano.sf.util.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Everything is wired in onAttachView, so each time a view attaches, every stream is built against
 * that view instance.
 */
public class MorePresenter extends TiPresenter<MoreView> {
    private static final String TAG = MorePresenter.class.getSimpleName();
    /**
     * Subscriptions handed to manageViewSubscription(s) are unsubscribed by ThirtyInch when the
     * view detaches, so none of the listeners below outlive the attached view.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * These five fields hold the current data subscriptions so unSubscribeUserInfo can cancel them
     * on its own, before a resubscribe or during logout, without waiting for the view to detach.
     */
    private Subscription userInfoSubscription;
    private Subscription userLoyaltySubscription;
    private Subscription userClubCardSubscription;
    private Subscription inboxCountSubscription;
    private Subscription friendListSubscription;

    /**
     * Holds the uid of the "facebook.com" provider entry, or null when the user is anonymous or
     * has no such entry; the avatar subscriber uses it to build a Graph picture URL when no stored
     * image is usable.
     */
    private String facebookUid = null;

    @Override
    protected void onAttachView(MoreView view) {
        super.onAttachView(view);

        // Builds the data subscriptions for whatever user is current at attach time.
        subscribeUserInfo(view);

        // Lets the view ask for a full rebuild, for example after the user signs in; each rebuild
        // first cancels the previous subscriptions, so repeated requests never stack listeners.
        rxSubscriptionHelper.manageViewSubscription(
                view.onSubscribeUserInfo()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                subscribeUserInfo(view);
                            }
                        })
        );

        // A logout click only asks the view to confirm; the sign-out itself runs from the
        // onDoLogout stream below.
        rxSubscriptionHelper.manageViewSubscription(
                view.onLogOutClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.confirmLogout();
                            }
                        })
        );


        // Moves to the io scheduler so token removal and sign-out run off the main thread;
        // switchMap drops an unfinished earlier attempt if the user confirms again.
        rxSubscriptionHelper.manageViewSubscription(
                view.onDoLogout()
                        .observeOn(Schedulers.io())
                        .switchMap(new Func1<Void, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Void aVoid) {
                                // The progress indicator stays on until the profile callback hides
                                // it after resubscribing, or until a failure branch below hides
                                // it.
                                view.setProgressVisibility(true);
                                return removePushToken(view.getContext());
                            }
                        })
                        .switchMap(new Func1<Boolean, Observable<String>>() {
                            @Override
                            public Observable<String> call(Boolean isUserSignOut) {
                                // false means the token write failed; the user stays signed in,
                                // and the null emitted here makes the subscriber return without
                                // resubscribing.
                                if (!isUserSignOut) {
                                    view.setProgressVisibility(false);
                                    return Observable.just(null);
                                }

                                // Order matters: the data subscriptions are cancelled before
                                // SfAuth.signOut, and they are rebuilt only in the subscriber once
                                // the anonymous sign-in emits a uid.
                                RxBus.instanceOf().setEvent(new LogoutEvents());

                                LoginManager.getInstance().logOut();
                                unSubscribeUserInfo(view);
                                view.unSubscribeTicketCount();
                                SfAuth.signOut(view.getContext());
                                return SfAuth.signInAnonymously(view.getContext());
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<String>>() {
                            // Replaces the failed chain with a fresh one on onDoLogout that
                            // repeats the same steps, so a later confirmation still works after
                            // one error. That inner chain has no onErrorResumeNext of its own, so
                            // a second error reaches the error action of the subscriber.
                            @Override
                            public Observable<String> call(Throwable throwable) {
                                // Errors arrive on the io scheduler; a toast needs the main thread.
                                sendToView(v -> v.showToast(throwable.getMessage(), true));
                                Timber.e("sign in Anonymous error: %s", throwable.getMessage());
                                return view.onDoLogout()
                                        .observeOn(Schedulers.io())
                                        .switchMap(new Func1<Void, Observable<Boolean>>() {
                                            @Override
                                            public Observable<Boolean> call(Void aVoid) {
                                                view.setProgressVisibility(true);
                                                return removePushToken(view.getContext());
                                            }
                                        })
                                        .switchMap(new Func1<Boolean, Observable<String>>() {
                                            @Override
                                            public Observable<String> call(Boolean isUserSignOut) {
                                                if (!isUserSignOut) {
                                                    view.setProgressVisibility(false);
                                                    return Observable.just(null);
                                                }

                                                RxBus.instanceOf().setEvent(new LogoutEvents());

                                                LoginManager.getInstance().logOut();
                                                unSubscribeUserInfo(view);
                                                view.unSubscribeTicketCount();
                                                SfAuth.signOut(view.getContext());
                                                return SfAuth.signInAnonymously(view.getContext());
                                            }
                                        });
                            }
                        })
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String uid) {
                                // A null uid comes from the failed-token branch, where nothing has
                                // been signed out, so there is nothing to rebuild.
                                if (uid == null) {
                                    return;
                                }
                                Timber.d("sign in Anonymous complete");
                                // Rebuilds the listeners for the new anonymous user; its profile
                                // callback also hides the progress indicator.
                                subscribeUserInfo(view);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // After this error the logout stream has ended, so further
                                // confirmations are not handled until onAttachView runs again;
                                // sendToView applies the changes to the view on its thread.
                                sendToView(v -> {
                                    v.setProgressVisibility(false);
                                    v.showToast(throwable.getMessage(), true);
                                });
                                Timber.e("sign in Anonymous error: %s", throwable.getMessage());
                            }
                        }));

        // The plain click bindings from here on each forward a click to one navigation call on the
        // view and are released on detach.
        rxSubscriptionHelper.manageViewSubscription(
                view.onSignInClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.showLogin();
                            }
                        })
        );

        rxSubscriptionHelper.manageViewSubscription(
                view.onBookingHistoryClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.goToTicketList();
                            }
                        })
        );

        rxSubscriptionHelper.manageViewSubscription(
                view.onPromotionClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.goToPromotionList();
                            }
                        })
        );

        rxSubscriptionHelper.manageViewSubscription(
                view.onCouponClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.goToCouponList();
                            }
                        })
        );

        rxSubscriptionHelper.manageViewSubscription(
                view.onSettingClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.goToSetting();
                            }
                        })
        );

        rxSubscriptionHelper.manageViewSubscription(
                view.onConsentClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.goToConsent();
                            }
                        })
        );

        rxSubscriptionHelper.manageViewSubscription(
                view.onInboxClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.goToInbox();
                            }
                        })
        );

        rxSubscriptionHelper.manageViewSubscription(
                view.onGenreFavoriteClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.goToGenreFavorites();
                            }
                        })
        );

        // On each click, pairs the signed-in uid with its movie club card number and hands both to
        // the contact screen. An anonymous user yields (null, null); a signed-in user without a
        // card yields (uid, null). The database listener stays live, so a later change to card_no
        // sends a new pair until the next click replaces the inner stream.
        rxSubscriptionHelper.manageViewSubscription(
                view.onContactUsClicked()
                        .observeOn(Schedulers.io())
                        .switchMap(new Func1<Void, Observable<Pair<String, String>>>() {
                            @Override
                            public Observable<Pair<String, String>> call(Void aVoid) {
                                return Observable.combineLatest(
                                        SfAuth.isAnonymousObservable(view.getContext())
                                                .observeOn(Schedulers.io())
                                                .switchMap(new Func1<Boolean, Observable<String>>() {
                                                    @Override
                                                    public Observable<String> call(Boolean isAnonymous) {
                                                        // Anonymous users get a null uid here instead of
                                                        // their anonymous uid.
                                                        return isAnonymous ? Observable.just(null) : SfAuth.uidObservable(view.getContext());
                                                    }
                                                }),
                                        SfAuth.isAnonymousObservable(view.getContext())
                                                .observeOn(Schedulers.io())
                                                .switchMap(new Func1<Boolean, Observable<String>>() {
                                                    @Override
                                                    public Observable<String> call(Boolean isAnonymous) {
                                                        return isAnonymous ? Observable.just(null) : SfAuth.uidObservable(view.getContext());
                                                    }
                                                })
                                                .switchMap(new Func1<String, Observable<String>>() {
                                                    @Override
                                                    public Observable<String> call(String uid) {
                                                        // Without a uid there is no path to read, but this
                                                        // source must still emit because combineLatest waits
                                                        // for both sources before producing a pair.
                                                        if (uid == null) {
                                                            return Observable.just(null);
                                                        }

                                                        return RxFirebaseDatabase.observeValueEvent(
                                                                FirebaseDatabase.getInstance().getReference("/users/" + uid + "/sf_movie_club/card_no")
                                                                , String.class
                                                        ).observeOn(Schedulers.io());
                                                    }
                                                }),
                                        new Func2<String, String, Pair<String, String>>() {
                                            @Override
                                            public Pair<String, String> call(String uid, String cardNo) {
                                                return new Pair<String, String>(uid, cardNo);
                                            }
                                        }
                                );
                            }
                        })
                        .subscribe(new Action1<Pair<String, String>>() {
                            @Override
                            public void call(Pair<String, String> uidCardNoPair) {
                                view.goToContactUs(uidCardNoPair.first, uidCardNoPair.second);
                            }
                        })
        );

        // Same uid and card number pairing as the contact flow, routed to group booking instead.
        rxSubscriptionHelper.manageViewSubscription(
                view.onGroupBookingClicked()
                        .observeOn(Schedulers.io())
                        .switchMap(new Func1<Void, Observable<Pair<String, String>>>() {
                            @Override
                            public Observable<Pair<String, String>> call(Void aVoid) {
                                return Observable.combineLatest(
                                        SfAuth.isAnonymousObservable(view.getContext())
                                                .observeOn(Schedulers.io())
                                                .switchMap(new Func1<Boolean, Observable<String>>() {
                                                    @Override
                                                    public Observable<String> call(Boolean isAnonymous) {
                                                        return isAnonymous ? Observable.just(null) : SfAuth.uidObservable(view.getContext());
                                                    }
                                                }),
                                        SfAuth.isAnonymousObservable(view.getContext())
                                                .observeOn(Schedulers.io())
                                                .switchMap(new Func1<Boolean, Observable<String>>() {
                                                    @Override
                                                    public Observable<String> call(Boolean isAnonymous) {
                                                        return isAnonymous ? Observable.just(null) : SfAuth.uidObservable(view.getContext());
                                                    }
                                                })
                                                .switchMap(new Func1<String, Observable<String>>() {
                                                    @Override
                                                    public Observable<String> call(String uid) {
                                                        if (uid == null) {
                                                            return Observable.just(null);
                                                        }

                                                        return RxFirebaseDatabase.observeValueEvent(
                                                                FirebaseDatabase.getInstance().getReference("/users/" + uid + "/sf_movie_club/card_no")
                                                                , String.class
                                                        ).observeOn(Schedulers.io());
                                                    }
                                                }),
                                        new Func2<String, String, Pair<String, String>>() {
                                            @Override
                                            public Pair<String, String> call(String uid, String cardNo) {
                                                return new Pair<String, String>(uid, cardNo);
                                            }
                                        }
                                );
                            }
                        })
                        .subscribe(new Action1<Pair<String, String>>() {
                            @Override
                            public void call(Pair<String, String> uidCardNoPair) {
                                view.goToGroupBooking(uidCardNoPair.first, uidCardNoPair.second);
                            }
                        })
        );
    }

    /**
     * Cancels each data subscription that exists and is still live; on the first call all fields
     * are null and nothing happens.
     */
    private void unSubscribeUserInfo(MoreView view) {
        if (userInfoSubscription != null && !userInfoSubscription.isUnsubscribed()) {
            userInfoSubscription.unsubscribe();
        }
        if (userLoyaltySubscription != null && !userLoyaltySubscription.isUnsubscribed()) {
            userLoyaltySubscription.unsubscribe();
        }
        if (userClubCardSubscription != null && !userClubCardSubscription.isUnsubscribed()) {
            userClubCardSubscription.unsubscribe();
        }
        if (inboxCountSubscription != null && !inboxCountSubscription.isUnsubscribed()) {
            inboxCountSubscription.unsubscribe();
        }

        if (friendListSubscription != null && !friendListSubscription.isUnsubscribed()) {
            friendListSubscription.unsubscribe();
        }
    }

    /**
     * Each call cancels the previous listeners first, then creates all five again against the
     * current user and registers them with the helper so a detach also ends them.
     */
    private void subscribeUserInfo(MoreView view) {
        Timber.d("MorePresenter subscribeUserInfo");
        unSubscribeUserInfo(view);

        // Fires once each of the four auth streams has emitted, and again on any later change. It
        // updates the header, then returns the uid for a signed-in user or null for an anonymous
        // one.
        userInfoSubscription = Observable.combineLatest(
                SfAuth.uidObservable(view.getContext()),
                SfAuth.isAnonymousObservable(view.getContext()),
                SfAuth.emailObservable(view.getContext()),
                SfAuth.providerDataObservable(view.getContext()),
                (uid, isAnonymous, email, userInfos) -> {
                    Timber.d("subscribeUserInfo UID: %s", uid);
                    // Runs for anonymous users too, so crash reports carry the anonymous uid in
                    // that case.
                    FirebaseCrashlytics.getInstance().setUserId(uid);
                    // This is where the logout spinner is cleared once the listeners have been
                    // rebuilt.
                    view.setProgressVisibility(false);

                    // The anonymous branch clears the avatar here directly, because the null it
                    // returns makes the next switchMap emit nothing.
                    if (isAnonymous) {
                        facebookUid = null;
                        view.setAvatar("", false);
                        view.setSignInButtonVisibility(true);
                        view.setLogoutButtonVisibility(false);
                        return null;
                    }

                    view.setSignInButtonVisibility(false);
                    view.setLogoutButtonVisibility(true);

                    facebookUid = null;
                    String name = null;

                    // Walks the provider entries in order. A non-Facebook entry with an email
                    // makes that email the name. The first "facebook.com" entry sets facebookUid,
                    // uses its display name if present and stops the walk. Example: [password
                    // entry with a@b, Facebook entry "Ann"] gives name "Ann". If the Facebook
                    // display name is null, the earlier email stays the name.
                    for (UserInfo userInfo : userInfos) {
                        if (!Objects.equals(userInfo.getProviderId(), "facebook.com")) {
                            if ((userInfo.getEmail() != null)) {
                                name = userInfo.getEmail();
                                if (email == null) {
                                    email = userInfo.getEmail();
                                }
                            }
                        } else {
                            facebookUid = userInfo.getUid();
                            if ((userInfo.getDisplayName() != null)) {
                                name = userInfo.getDisplayName();
                            }
                            break;
                        }
                    }

                    // With no usable name the view keeps whatever name it already shows.
                    if (name != null) {
                        view.setName(name);
                    }

                    return uid;
                })
                .switchMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String uid) {
                        if (uid != null) {
                            return RxFirebaseDatabase.observeValueEvent(
                                    FirebaseDatabase.getInstance().getReference("users/" + uid + "/info/profile_image_url")
                                    , String.class)
                                    .doOnError(new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            Timber.d("error get profile_image_url");
                                            throwable.printStackTrace();
                                        }
                                    });
                        }
                        return Observable.empty();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(String profileImageUrl) {
                        // A null, empty or malformed stored URL falls back to a Facebook Graph
                        // picture URL built from facebookUid, the app id and the client token
                        // joined by "|", with true passed to setAvatar. Otherwise it falls back to
                        // "" with false. facebookUid was set by the profile callback for the same
                        // uid just before this emission.
                        if (profileImageUrl == null || profileImageUrl.length() == 0 || !URLUtil.isValidUrl(profileImageUrl)) {
                            if (facebookUid != null) {
                                profileImageUrl = "https://graph.facebook.com/" + facebookUid + "/picture?type=large&access_token=" + view.getFacebookAppId() + "|" + view.getFacebookClientToken();
                                view.setAvatar(profileImageUrl, true);
                                return;
                            }
                            profileImageUrl = "";
                        }
                        view.setAvatar(profileImageUrl, false);
                    }
                });

        // Shows the loyalty block: a signed-in user gets a live, locally synced listener on their
        // sf_movie_club node, while anonymous or unknown users get the block cleared.
        userLoyaltySubscription = SfAuth.isAnonymousObservable(view.getContext())
                .observeOn(Schedulers.io())
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean isAnonymous) {
                        // A null must be filtered out here, because the switchMap below unboxes
                        // isAnonymous in its if test and would throw on null.
                        if (isAnonymous == null) {
                            view.setShowLoyalty(null);
                        }
                        return isAnonymous != null;
                    }
                })
                .switchMap(new Func1<Boolean, Observable<String>>() {
                    @Override
                    public Observable<String> call(Boolean isAnonymous) {
                        if (isAnonymous) {
                            view.setShowLoyalty(null);
                            view.setShowClubCardLinkPending(false);
                            // This null is dropped by the uid filter that follows, so nothing
                            // reaches onNext for an anonymous user.
                            return Observable.just(null);
                        }

                        return SfAuth.uidObservable(view.getContext());
                    }
                })
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String uid) {
                        return uid != null;
                    }
                })
                .switchMap(new Func1<String, Observable<SfMovieClub>>() {
                    @Override
                    public Observable<SfMovieClub> call(String uid) {
                        String refPath = "/users/" + uid + "/sf_movie_club/";
                        Timber.d("loyalty reference path: %s", refPath);
                        DatabaseReference reference = FirebaseDatabase.getInstance().getReference(refPath);
                        // keepSynced keeps this node cached and synchronized locally even while no
                        // listener is attached.
                        reference.keepSynced(true);
                        return RxFirebaseDatabase.observeValueEvent(reference, SfMovieClub.class);
                    }
                })
                .subscribe(new Subscriber<SfMovieClub>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable);
                    }

                    @Override
                    public void onNext(SfMovieClub sfMovieClub) {
                        // A null value means the user has no movie club node, so the view offers
                        // linking a card instead of showing one.
                        view.setShowLoyalty(sfMovieClub);
                        if (sfMovieClub == null) {
                            view.showClubCardLink();
                        } else {
                            view.showClubCard();
                        }
                    }
                });

        // Routes a club card click. Anonymous or unknown users get the login dialog. Otherwise the
        // user's sf_movie_club node decides the screen: no node opens the link screen, card status
        // 4 opens the verify dialog, and anything else opens the card. The value listener stays
        // live, so a later change to the node routes again until the next click.
        userClubCardSubscription = view.onClubCardClicked()
                .observeOn(Schedulers.io())
                .switchMap(new Func1<Void, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Void aVoid) {
                        return SfAuth.isAnonymousObservable(view.getContext())
                                .subscribeOn(Schedulers.io());
                    }
                })
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean isAnonymous) {
                        // Both a null and a true value show the dialog, and only an explicit false
                        // passes on to the card lookup.
                        if (isAnonymous == null || isAnonymous) {
                            view.showClubCardRequireLoginDialog();
                        }

                        return isAnonymous != null && !isAnonymous;
                    }
                })
                .switchMap(new Func1<Boolean, Observable<String>>() {
                    @Override
                    public Observable<String> call(Boolean isAnonymous) {
                        return SfAuth.uidObservable(view.getContext())
                                .subscribeOn(Schedulers.io());
                    }
                })
                .switchMap(new Func1<String, Observable<SfMovieClub>>() {
                    @Override
                    public Observable<SfMovieClub> call(String uid) {
                        return RxFirebaseDatabase.observeValueEvent(
                                FirebaseDatabase.getInstance().getReference("/users/" + uid + "/sf_movie_club")
                                , SfMovieClub.class);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SfMovieClub>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable);
                    }

                    @Override
                    public void onNext(SfMovieClub sfMovieClub) {
                        if (sfMovieClub == null) {
                            view.goToClubCardLink();
                        } else if (sfMovieClub.getCardStatus() == 4) {
                            view.showNeedVerifyDialog();
                        } else {
                            view.goToClubCard();
                        }
                    }
                });

        // Keeps the inbox badge in step with the summed unread count from inboxCountObservable.
        inboxCountSubscription = inboxCountObservable(view.getContext())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable);
                    }

                    @Override
                    public void onNext(Integer count) {
                        view.setInboxCount(count);
                    }
                });

        // Mirrors the user's "friend_list" documents whose status is "friend" into a list of their
        // image_url values. Documents without an image_url are skipped, so three friends with one
        // missing image give a list of two. Each snapshot sends a complete new list that replaces
        // the previous one in the view.
        friendListSubscription = SfAuth.uidObservable(view.getContext())
                .observeOn(Schedulers.io())
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String uid) {
                        return uid != null;
                    }
                })
                .switchMap(new Func1<String, Observable<QuerySnapshot>>() {
                    @Override
                    public Observable<QuerySnapshot> call(String uid) {
                        return RxFirestoreDatabase.observeQueryCollection(
                                FirebaseFirestore.getInstance().collection("users").document(uid)
                                        .collection("friend_list")
                                        .whereEqualTo("status", "friend")
                        );
                    }
                })
                .switchMap(new Func1<QuerySnapshot, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> call(QuerySnapshot snapshot) {
                        List<DocumentSnapshot> snapshots = snapshot.getDocuments();
                        List<String> imageUrlList = new ArrayList<>();

                        for (DocumentSnapshot documentSnapshot: snapshots) {
                            String imageUrl = documentSnapshot.getString("image_url");
                            if (imageUrl != null) {
                                imageUrlList.add(imageUrl);
                            }
                        }

                        return Observable.just(imageUrlList);
                    }
                })
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable);
                    }

                    @Override
                    public void onNext(List<String> imageUrlList) {
                        view.setFriendList(imageUrlList);
                    }
                });

        // Also registered with the helper so that a view detach cancels them; the fields stay for
        // the manual cancel in unSubscribeUserInfo.
        rxSubscriptionHelper.manageViewSubscriptions(
                userInfoSubscription,
                userLoyaltySubscription,
                userClubCardSubscription,
                inboxCountSubscription,
                friendListSubscription
        );
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Timber applies this tag only to the next log call on this thread.
        Timber.tag(TAG);
    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Emits true at once when there is no signed-in uid or no instance id, since there is no token
     * node to delete. Otherwise it resets the topic subscriptions to the general ones, then
     * deletes the device's token node and emits whether that write succeeded.
     */
    private Observable<Boolean> removePushToken(Context context) {
        String uid = SfAuth.currentUserUid(context);
        if (uid == null) {
            return Observable.just(true);
        }

        // The topic changes are made before the write and stay in place even if the write later
        // fails.
        SfPush.subscribeToTopic(context, "all");
        SfPush.subscribeToTopic(context, "android");
        SfPush.unsubscribeFromTopic(context, "member");
        SfPush.unsubscribeFromTopic(context, "loyalty");

        String instanceId = SfPush.getInstanceId(context);
        if (instanceId == null) {
            return Observable.just(true);
        }

        // With DROP backpressure, a value the downstream has not requested is discarded instead of
        // buffered.
        return Observable.create(
                new Action1<Emitter<Boolean>>() {
                    @Override
                    public void call(Emitter<Boolean> emitter) {
                        // Writing null deletes the token node under this device's id. Success
                        // emits true and failure emits false; the outcome is read by the switchMap
                        // downstream. The emitter never completes.
                        FirebaseDatabase.getInstance().getReference("/users/" + uid + "/devices/" + instanceId + "/fcm_token/")
                                .setValue(null)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        // onComplete also fires on failure; the isSuccessful check
                                        // stops it from emitting alongside the failure listener,
                                        // so each write gives exactly one value.
                                        if (task.isSuccessful()) {
                                            emitter.onNext(true);
                                        }
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        emitter.onNext(false);
                                    }
                                });
                    }
                },
                Emitter.BackpressureMode.DROP
        );
    }

    /**
     * Returns the moment 30 days before now at the same time of day, the oldest point the inbox
     * count looks back to.
     */
    private Date getOldDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH,-30);
        return calendar.getTime();
    }

    /**
     * Counts notifications newer than a cutoff: the later of the user's last_seen and 30 days ago.
     * For example, a last_seen 40 days old gives a cutoff of 30 days ago, while one 2 days old is
     * used as is. The count adds up global notifications and the user's own. A new last_seen value
     * restarts both queries through switchMap.
     */
    private Observable<Integer> inboxCountObservable(Context context) {
        return getUserLaseSeenObservable(context)
                .switchMap(time -> {
                    final Date oldDate = getOldDate();
                    // A missing last_seen falls back to the 30-day cutoff.
                    final Date finalDate = time != null && time.after(oldDate) ? time :oldDate;

                    // combineLatest emits only after both counts have arrived, so without a
                    // non-null uid the badge is never updated.
                    return Observable.combineLatest(
                        notificationsCountQueryObservable(
                                FirebaseFirestore.getInstance()
                                        .collection("notifications")
                                        .orderBy("created_at")
                                        .whereGreaterThan("created_at", finalDate)
                        ),
                        SfAuth.uidObservable(context)
                                .observeOn(Schedulers.io())
                                .filter(new Func1<String, Boolean>() {
                                    @Override
                                    public Boolean call(String uid) {
                                        return uid != null;
                                    }
                                })
                                .switchMap(uid -> notificationsCountQueryObservable(
                                        FirebaseFirestore.getInstance()
                                                .collection("users")
                                                .document(uid)
                                                .collection("notifications")
                                                .orderBy("created_at")
                                                .whereGreaterThan("created_at", finalDate)
                                )),
                        (count1, count2) -> count1 + count2
                    );
                });
    }

    /**
     * Turns a live Firestore query into a stream of its result sizes, counting a null snapshot as
     * 0, and emits again whenever the query result changes.
     */
    private Observable<Integer> notificationsCountQueryObservable(Query query) {
        return RxFirestoreDatabase.observeQueryCollection(query)
                .observeOn(Schedulers.io())
                .switchMap(notifications ->
                        Observable.just(notifications == null ? 0 : notifications.size())
                );
    }

    /**
     * Follows the current user's Firestore document and emits its last_seen date. It emits null
     * when the document is missing or the field is absent, so a new user still gets the 30-day
     * cutoff.
     */
    private Observable<Date> getUserLaseSeenObservable(Context context) {
        return SfAuth.uidObservable(context)
                .observeOn(Schedulers.io())
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String uid) {
                        return uid != null;
                    }
                })
                .switchMap(uid -> RxFirestoreDatabase.observeValue(
                        FirebaseFirestore.getInstance()
                                .collection("users")
                                .document(uid)
                )).switchMap(userSnapshot ->
                        (userSnapshot != null && userSnapshot.exists()) ?
                                Observable.just(userSnapshot.getDate("last_seen")) :
                                Observable.just(null)
                );
    }
}
