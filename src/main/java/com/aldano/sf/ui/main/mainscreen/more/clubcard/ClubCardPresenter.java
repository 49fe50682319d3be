/*
 * Feeds ClubCardActivity with the signed-in user's card from the Realtime Database, answers its
 * menu clicks and keeps a count of pending friend requests from Firestore. onCreate builds two
 * pipelines: uidObservable yields the uid of a non-anonymous user, and sfMovieClubObservable
 * switches each uid to a live listener on that user's card node. onAttachView then subscribes
 * those pipelines and every click stream of the view, handing all of them to rxSubscriptionHelper
 * so they end when the view detaches. onCreate must therefore run before the first attach, which
 * the TiPresenter lifecycle ensures.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.model.SfMovieClub;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskMemberCardImageReqModel;
import com.aldano.sf.util.RxFirestoreDatabase;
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

public class ClubCardPresenter extends TiPresenter<ClubCardView> {

    /**
     * Application context, kept for the sign-in observables built in onCreate.
     */
    private final Context applicationContext;

    /**
     * Subscriptions passed to manageViewSubscriptions are unsubscribed when the view detaches, so
     * each attach starts a fresh set.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    /**
     * Assigned in onCreate and read in onAttachView; null until then.
     */
    private Observable<String> uidObservable;
    private Observable<SfMovieClub> sfMovieClubObservable;

    private final DatabaseReference infoReference;

    public ClubCardPresenter(Context applicationContext) {
        this.applicationContext = applicationContext;
        // The information node is kept synced so its text is cached on the device before the info
        // button is tapped.
        infoReference = FirebaseDatabase.getInstance().getReference("api/1_0/settings/mc_general_info");
        infoReference.keepSynced(true);
    }

    @Override
    protected void onAttachView(@NonNull ClubCardView view) {
        super.onAttachView(view);
        rxSubscriptionHelper.manageViewSubscriptions(
                sfMovieClubObservable.subscribe(new Subscriber<SfMovieClub>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(SfMovieClub sfMovieClub) {
                        view.setSfMovieClub(sfMovieClub);
                    }
                }),
                Observable.combineLatest(
                        uidObservable,
                        sfMovieClubObservable,
                        new Func2<String, SfMovieClub, TaskMemberCardImageReqModel>() {
                            @Override
                            public TaskMemberCardImageReqModel call(String uid, SfMovieClub sfMovieClub) {
                                return new TaskMemberCardImageReqModel(uid);
                            }
                        })
                .switchMap(new Func1<TaskMemberCardImageReqModel, Observable<TaskBasicResModel>>() {
                    @Override
                    public Observable<TaskBasicResModel> call(TaskMemberCardImageReqModel taskMemberCardImageReqModel) {
                        return TaskUtil.taskMemberCardImage(taskMemberCardImageReqModel);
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
                    public void onNext(TaskBasicResModel taskMemberCardImageResModel) {
                    }
                }),
                view.onHistoryClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.goToHistory();
                    }
                }),
                view.onPrivilegeClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.goToPrivilege();
                    }
                }),
                view.onPinChangeClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.goToPinChange();
                    }
                }),
                view.onPhoneChangeClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.goToPhoneChange();
                    }
                }),
                view.onPinForgetClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.goToPinForget();
                    }
                }),
                view.onUnLinkCardClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.unLinkCard();
                    }
                }),
                view.onRewardClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.goToReward();
                    }
                }),

                view.onInformationClicked()
                        .switchMap(new Func1<Void, Observable<StringLanguage>>() {
                            @Override
                            public Observable<StringLanguage> call(Void aVoid) {
                                return RxFirebaseDatabase.observeValueEvent(infoReference, StringLanguage.class);
                            }
                        })
                        .subscribe(new Subscriber<StringLanguage>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(StringLanguage stringLanguage) {
                                view.showInformation(stringLanguage);
                            }
                        }),

                view.onFriendClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.goToFriend();
                    }
                }),

                SfAuth.uidObservable(view.getContext())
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
                                return RxFirestoreDatabase.observeQueryCollection(FirebaseFirestore.getInstance()
                                        .collection("users")
                                        .document(uid)
                                        .collection("friend_list")
                                        .whereEqualTo("status", "pending_accept")
                                );
                            }
                        })
                        .switchMap(new Func1<QuerySnapshot, Observable<Integer>>() {
                            @Override
                            public Observable<Integer> call(QuerySnapshot querySnapshot) {
                                // switchMap over Observable.just acts as a plain map here: one
                                // count per snapshot.
                                return Observable.just(querySnapshot.getDocuments().size());
                            }
                        })
                        .subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);
                                // An error ends this stream for the rest of the attachment, so the
                                // badge stops updating until the view attaches again; the raw
                                // exception text is shown to the user.
                                view.showMessageDialog(new StringLanguage(e.toString()));
                            }

                            @Override
                            public void onNext(Integer count) {
                                view.setFriendCount(count);
                            }
                        })

        );
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Only a false anonymous flag passes, so anonymous sessions never reach a uid; each such
        // flag switches to the current uid stream.
        uidObservable = SfAuth.isAnonymousObservable(applicationContext)
                .observeOn(Schedulers.io())
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return !aBoolean;
                    }
                })
                .switchMap(new Func1<Boolean, Observable<String>>() {
                    @Override
                    public Observable<String> call(Boolean anonymous) {
                        return SfAuth.uidObservable(applicationContext);
                    }
                });

        sfMovieClubObservable = uidObservable.switchMap(new Func1<String, Observable<SfMovieClub>>() {
                    @Override
                    public Observable<SfMovieClub> call(String uid) {
                        // Builds /users/<uid>/sf_movie_club/, e.g. uid abc gives
                        // /users/abc/sf_movie_club/.
                        String referencePath = "/" + "users" + "/" + uid + "/" + "sf_movie_club" + "/";
                        Timber.d("loyalty reference path: %s", referencePath);
                        final DatabaseReference reference = FirebaseDatabase.getInstance().getReference(referencePath);
                        // Keeping the node synced lets the card come from the local cache when
                        // offline.
                        reference.keepSynced(true);
                        return RxFirebaseDatabase.observeValueEvent(reference, SfMovieClub.class);
                    }
                })
                .observeOn(Schedulers.io())
                .compose(RxTiPresenterUtils.<SfMovieClub>deliverLatestToView(this))
                .filter(new Func1<SfMovieClub, Boolean>() {
                    @Override
                    public Boolean call(SfMovieClub sfMovieClub) {
                        if (sfMovieClub == null) {
                            sendToView(new ViewAction<ClubCardView>() {
                                @Override
                                public void call(@NonNull ClubCardView view) {
                                    view.finish();
                                }
                            });
                        }
                        return sfMovieClub != null;
                    }
                });
    }

}
