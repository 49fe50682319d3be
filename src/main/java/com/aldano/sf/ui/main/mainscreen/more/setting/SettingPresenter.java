/*
 * Wires SettingView's click streams to navigation, links a Facebook token to the signed-in
 * account, decides whether the Facebook link row is shown, and forwards the big-poster switch
 * state. Every chain is built in onAttachView and registered with manageViewSubscription, so it
 * ends when the view detaches and is rebuilt on each attach. Each callback calls back into the
 * attached view captured as the parameter.
 */
package com.aldano.sf.ui.main.mainscreen.more.setting;

import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.UserInfo;

import java.util.List;
import java.util.Objects;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

public class SettingPresenter extends TiPresenter<SettingView> {

    private static final String TAG = "MorePresenter";
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onCreate() {
        super.onCreate();

        Timber.tag(TAG);
    }

    @Override
    protected void onAttachView(SettingView view) {
        super.onAttachView(view);

        // A new subscription is made for every attach, and the handler drops it on detach, so
        // clicks never reach a detached view.
        rxSubscriptionHelper.manageViewSubscription(view.onLanguageClicked()
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.goToLanguage();
                    }
                }));

        // Facebook
        rxSubscriptionHelper.manageViewSubscription(view.onFacebookLoginClicked()
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.loginFacebook();
                    }
                }));

        // switchMap drops a pending link call when a newer token arrives. Any error from linking
        // ends this chain, so later tokens are ignored until the view attaches again.
        rxSubscriptionHelper.manageViewSubscription(view.onSignInWithFacebookToken()
                .switchMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String token) {
                        return SfAuth.linkWithFacebookToken(view.getContext(), token);
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.linkFacebookError(e);
                    }

                    @Override
                    public void onNext(String uid) {

                    }
                }));

        rxSubscriptionHelper.manageViewSubscription(view.onNotificationClicked()
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.goToNotification();
                    }
                }));

        rxSubscriptionHelper.manageViewSubscription(view.onManageCardClicked()
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.manageCard();
                    }
                }));

        // Anonymous users get the Facebook row hidden, and the filter stops the chain there. For
        // signed-in users the chain goes on to fetch the list of linked providers.
        rxSubscriptionHelper.manageViewSubscription(SfAuth.isAnonymousObservable(view.getContext())
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean isAnonymous) {
                        if (isAnonymous) {
                            view.setFacebookLinkVisibility(false);
                        }
                        return !isAnonymous;
                    }
                })
                .switchMap(new Func1<Boolean, Observable<List<UserInfo>>>() {
                    @Override
                    public Observable<List<UserInfo>> call(Boolean isAnonymous) {
                        return SfAuth.providerDataObservable(view.getContext());
                    }
                })
                .subscribe(new Action1<List<UserInfo>>() {
                    @Override
                    public void call(List<UserInfo> userProviders) {
                        boolean hasFacebookProvider = false;
                        // Example: providers "password" and "facebook.com" set the flag to true
                        // and hide the row, while "password" alone leaves it false and shows the
                        // row.
                        for (UserInfo userInfo : userProviders) {
                            if (Objects.equals(userInfo.getProviderId(), "facebook.com")) {
                                hasFacebookProvider = true;
                                break;
                            }
                        }

                        view.setFacebookLinkVisibility(!hasFacebookProvider);
                    }
                }));

        // A Switch toggles before its click listeners run, so the value read here is the new
        // state. For example, checking the switch emits true and stores the big poster choice.
        rxSubscriptionHelper.manageViewSubscription(view.onSwitchBigPosterClicked()
                .switchMap(new Func1<Void, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Void aVoid) {
                        return Observable.just(view.isSwitchBigPosterChecked());
                    }
                }).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean checked) {
                        view.setBigPoster(checked);
                    }
                }));
    }
}
