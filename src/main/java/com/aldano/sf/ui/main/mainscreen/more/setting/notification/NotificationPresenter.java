/*
 * Keeps per-device notification preferences in the Firebase Realtime Database and keeps push topic
 * subscriptions in line with them. In onCreate it waits for a non-null user id, then watches the
 * news and ticket off-markers under /users/<uid>/devices/<instance id>/. Each value sets the
 * matching switch in the view, and the news value also drives topic subscribe and unsubscribe
 * calls. onAttachView wires both switch click streams to writes at those same paths, so a click
 * stores a marker that the watchers then echo back. The two helper functions built in onCreate are
 * used by the click pipelines, so onCreate must run before a view attaches.
 */
package com.aldano.sf.ui.main.mainscreen.more.setting.notification;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.SfPush;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.ViewAction;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NotificationPresenter extends TiPresenter<NotificationView> {
    private static final String TAG = NotificationPresenter.class.getSimpleName();

    /**
     * Each key names an off-marker node: true there means the user turned that category off, and a
     * missing node means it is on.
     */
    private static final String KEY_NOTIFICATION_NEWS = "off_notification";
    private static final String KEY_NOTIFICATION_TICKET = "off_notification_ticket";

    private final Context applicationContext;
    /**
     * Subscriptions passed to manageSubscription live until the presenter is destroyed; those
     * passed to manageViewSubscriptions end when the view detaches.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    /**
     * Set in onCreate and read by subscribeNotificationSwitchClick; null until onCreate has run.
     */
    private Func2<Boolean, String, Pair<String, Boolean>> pairUidBooleanFunc;
    private Func1<Pair<String, Boolean>, Boolean> pairUidBooleanCheckNullFunc;

    public NotificationPresenter(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Timber.tag(TAG);

        // Drops null ids so that no database path below is built from a null id.
        Observable<String> uidOb = SfAuth.uidObservable(applicationContext)
                .observeOn(Schedulers.io())
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return s != null;
                    }
                });

        // switchMap drops the listener on the previous user's path whenever a new uid arrives; the
        // instance id is read again for each uid.
        Observable<Boolean> setNotificationObNews = uidOb
                .observeOn(Schedulers.io())
                .switchMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(String uid) {
                        // The marker lives under this device's push instance id, so the settings
                        // are kept separately for each device.
                        final String instanceId = SfPush.getInstanceId(applicationContext);
                        return RxFirebaseDatabase.observeValueEvent(
                                FirebaseDatabase.getInstance().getReference("/users/" + uid + "/devices/" + instanceId + "/" + KEY_NOTIFICATION_NEWS + "/"),
                                Boolean.class);
                    }
                });

        Observable<Boolean> setNotificationObTicket = uidOb
                .observeOn(Schedulers.io())
                .switchMap(new Func1<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(String uid) {
                        final String instanceId = SfPush.getInstanceId(applicationContext);
                        return RxFirebaseDatabase.observeValueEvent(
                                FirebaseDatabase.getInstance().getReference("/users/" + uid + "/devices/" + instanceId + "/" + KEY_NOTIFICATION_TICKET + "/"),
                                Boolean.class);
                    }
                });

        // deliverLatestToView holds values until a view is attached and passes on only the latest,
        // so the topic changes below also wait for a view.
        rxSubscriptionHelper.manageSubscription(setNotificationObNews
                .observeOn(Schedulers.io())
                .compose(RxTiPresenterUtils.<Boolean>deliverLatestToView(this))
                .switchMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Boolean isOffNotification) {
                        // The switch is updated first, whatever the value, including null.
                        sendToView(new ViewAction<NotificationView>() {
                            @Override
                            public void call(NotificationView view) {
                                view.setSwitchNotificationNews(isOffNotification);
                            }
                        });
                        // Example: a stored true unsubscribes all four topics and emits null,
                        // which the filter below discards, so member is not subscribed again.
                        if (isOffNotification != null && isOffNotification) {
                            SfPush.unsubscribeFromTopic(applicationContext, "all");
                            SfPush.unsubscribeFromTopic(applicationContext, "android");
                            SfPush.unsubscribeFromTopic(applicationContext, "member");
                            SfPush.unsubscribeFromTopic(applicationContext, "loyalty");
                            return Observable.just(null);
                        }

                        // Null or false subscribes to all and android, then asks whether the user
                        // is anonymous; the filter lets only a non-null false through, and that
                        // subscribes to member.
                        SfPush.subscribeToTopic(applicationContext, "all");
                        SfPush.subscribeToTopic(applicationContext, "android");
                        return SfAuth.isAnonymousObservable(applicationContext);
                    }
                })
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean b) {
                        return b != null && !b;
                    }
                })
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean b) {
                        SfPush.subscribeToTopic(applicationContext, "member");
                    }
                }));

        // The ticket marker only updates its switch; it does not touch any push topic.
        rxSubscriptionHelper.manageSubscription(setNotificationObTicket
                .observeOn(Schedulers.io())
                .compose(RxTiPresenterUtils.<Boolean>deliverLatestToView(this))
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final Boolean isOffNotification) {
                        sendToView(new ViewAction<NotificationView>() {
                            @Override
                            public void call(NotificationView view) {
                                view.setSwitchNotificationTicket(isOffNotification);
                            }
                        });
                    }
                }));

        // Orders the pair as uid first and switch state second, which pairUidBooleanCheckNullFunc
        // and the click handler rely on.
        pairUidBooleanFunc = new Func2<Boolean, String, Pair<String, Boolean>>() {
            @Override
            public Pair<String, Boolean> call(Boolean isChecked, String uid) {
                return new Pair<>(uid, isChecked);
            }
        };

        pairUidBooleanCheckNullFunc = new Func1<Pair<String, Boolean>, Boolean>() {
            @Override
            public Boolean call(Pair<String, Boolean> stringBooleanPair) {
                return stringBooleanPair != null && stringBooleanPair.first != null && stringBooleanPair.second != null;
            }
        };
    }

    @Override
    protected void onAttachView(NotificationView view) {
        super.onAttachView(view);

        // Click subscriptions are tied to the view, so they are made again on each attach and
        // ended on detach.
        Subscription obNews = subscribeNotificationSwitchClick(view, view.onSwitchNotificationNewsClicked(), KEY_NOTIFICATION_NEWS);
        Subscription obTicket = subscribeNotificationSwitchClick(view, view.onSwitchNotificationTicketClicked(), KEY_NOTIFICATION_TICKET);
        rxSubscriptionHelper.manageViewSubscriptions(obNews, obTicket);
    }

    /**
     * Returns a subscription that turns every click on one switch into a database write of that
     * switch's off-marker for the current uid and this device.
     */
    private Subscription subscribeNotificationSwitchClick(final NotificationView view, Observable<Void> clickObservable, final String key) {
        return clickObservable
                .observeOn(Schedulers.io())
                .switchMap(new Func1<Void, Observable<Pair<String, Boolean>>>() {
                    @Override
                    public Observable<Pair<String, Boolean>> call(Void aVoid) {
                        // Read after the click, so it holds the switch's new state; any key other
                        // than the two known ones counts as unchecked.
                        boolean isChecked;
                        switch (key) {
                            case KEY_NOTIFICATION_NEWS:
                                isChecked = view.isSwitchNotificationNewsChecked();
                                break;
                            case KEY_NOTIFICATION_TICKET:
                                isChecked = view.isSwitchNotificationTicketChecked();
                                break;
                            default:
                                isChecked = false;
                        }
                        // Pairs the captured state with the current uid; switchMap drops the
                        // previous click's uid stream, and until then each new uid emission would
                        // repeat the write for that uid.
                        return Observable.combineLatest(
                                Observable.just(isChecked),
                                SfAuth.uidObservable(view.getContext()),
                                pairUidBooleanFunc)
                                .observeOn(Schedulers.io());
                    }
                })
                .filter(pairUidBooleanCheckNullFunc)
                .subscribe(new Subscriber<Pair<String, Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Pair<String, Boolean> pair) {
                        String uid = pair.first;
                        Boolean isChecked = pair.second;
                        if (uid == null || isChecked == null) return;

                        final String instanceId = SfPush.getInstanceId(view.getContext());
                        // Example: turning news off gives isChecked false and writes true to
                        // /users/<uid>/devices/<instance id>/off_notification/, which the news
                        // watcher then sees, so it unsubscribes the topics.
                        getFirebaseSetNotificationKeyInsertTask(uid, instanceId, key, isChecked)
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        Timber.d("set FirebaseSetNotificationKey success");
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        Timber.d("set FirebaseSetNotificationKey error");
                                        Timber.e(e);
                                    }
                                });
                    }
                });
    }

    /**
     * Writing null deletes the node, so a checked switch removes the marker and an unchecked one
     * stores true.
     */
    private Task<Void> getFirebaseSetNotificationKeyInsertTask(String uid, String instanceId, String key, boolean isChecked) {
        return FirebaseDatabase.getInstance()
                .getReference("/users/" + uid + "/devices/" + instanceId + "/" + key + "/")
                .setValue(isChecked ? null : true);
    }
}
