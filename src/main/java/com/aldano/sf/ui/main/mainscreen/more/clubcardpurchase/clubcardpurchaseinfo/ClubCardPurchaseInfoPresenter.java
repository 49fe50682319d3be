/*
 * Wires the view's click and input streams to view actions and keeps the submit button enabled
 * only while the form is complete and the terms are accepted. All subscriptions are created in
 * onAttachView and handed to RxTiPresenterSubscriptionHandler, which unsubscribes them when the
 * view detaches, so each attach builds a fresh set. Most click streams map directly onto
 * showDetail, showDatePicker, showOccupationPicker, showPinInfo, showTerms or submit. One combined
 * stream validates the fields, and another prefills the email from a signed-in account.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo;

import androidx.annotation.NonNull;

import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.UserInfo;

import java.util.List;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func9;

import timber.log.Timber;

public class ClubCardPurchaseInfoPresenter extends TiPresenter<ClubCardPurchaseInfoView> {

    private static final Boolean IS_TEST = false;
    /**
     * Ties view subscriptions to the view lifecycle so that no callback reaches a detached view.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(@NonNull ClubCardPurchaseInfoView view) {
        super.onAttachView(view);

        if (IS_TEST) view.setSubmitButtonEnable(true);

        rxSubscriptionHelper.manageViewSubscriptions(
                view.onDetailClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.showDetail();
                            }
                        }),
                view.onBirthDayActionClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.showDatePicker();
                            }
                        }),
                view.onOccupationActionClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.showOccupationPicker();
                            }
                        }),
                view.onOccupationClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.showOccupationPicker();
                            }
                        }),
                view.onPinInfoClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.showPinInfo();
                            }
                        }),
                view.onTermsClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.showTerms();
                            }
                        }),
                Observable
                        .combineLatest(
                                Observable.combineLatest(
                                        view.onNameChange(),
                                        view.onSurnameChange(),
                                        view.onIdCardChanged(),
                                        view.onEmailChange(),
                                        view.onPhoneChange(),
                                        view.onBirthDayChange(),
                                        view.onGenderChange(),
                                        view.onOccupationChange(),
                                        view.onPinChange(),
                                        new Func9<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, String, CharSequence, CharSequence, Boolean>() {
                                            @Override
                                            public Boolean call(CharSequence name, CharSequence surname, CharSequence idCard, CharSequence email, CharSequence phone, CharSequence birthDay, String gender, CharSequence occupation, CharSequence pin) {
                                                // These side effects run on every emission. A
                                                // 4-character pin moves focus to the accept
                                                // checkbox, and a chosen gender is copied to the
                                                // view so that submit can send it.
                                                if (pin.toString().trim().length() == 4) view.focusAgree();
                                                if (gender.length() > 0) view.setGender(gender);
                                                // The form is valid when name, surname and id card
                                                // are non-blank, the trimmed email matches the
                                                // address pattern, the trimmed phone has at least 10
                                                // characters, birthday and occupation are non-empty,
                                                // a gender is chosen and the pin trims to exactly 4
                                                // characters. Company is not checked. A 9-digit
                                                // phone or a 5-digit pin keeps the form invalid.
                                                return (
                                                        name.toString().trim().length() > 0 &&
                                                                surname.toString().trim().length() > 0 &&
                                                                idCard.toString().trim().length() > 0 &&
                                                                view.isEmailValid(email.toString().trim()) &&
                                                                phone.toString().trim().length() > 9 &&
                                                                birthDay.toString().length() > 0 &&
                                                                gender.length() > 0 &&
                                                                occupation.toString().length() > 0 &&
                                                                pin.toString().trim().length() == 4
                                                );
                                            }
                                        }
                                ),
                                view.onAcceptCheckChanged(),
                                new Func2<Boolean, Boolean, Boolean>() {
                                    @Override
                                    public Boolean call(Boolean validate, Boolean isAccepted) {
                                        // The submit button needs both a valid form and a checked
                                        // accept box; unchecking the box disables it again.
                                        return validate && isAccepted;
                                    }
                                }
                        )
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean isEnabled) {
                                view.setSubmitButtonEnable(isEnabled);
                            }
                        }),
                view.onSubmitClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.submit();
                            }
                        }),
                SfAuth.isAnonymousObservable(view.getContext())
                        .filter(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean isAnonymous) {
                                return !isAnonymous;
                            }
                        })
                        .switchMap(new Func1<Boolean, Observable<List<UserInfo>>>() {
                            @Override
                            public Observable<List<UserInfo>> call(Boolean aBoolean) {
                                return SfAuth.providerDataObservable(view.getContext());
                            }
                        })
                        .switchMap(new Func1<List<UserInfo>, Observable<String>>() {
                            @Override
                            public Observable<String> call(List<UserInfo> userInfoList) {
                                // Scans every provider entry and keeps the last valid email found.
                                // An empty list or a list without a valid address yields null.
                                String email = null;
                                for (final UserInfo userInfo : userInfoList) {
                                    if (userInfo.getEmail() != null && view.isEmailValid(userInfo.getEmail())) email = userInfo.getEmail();
                                }

                                return Observable.just(email);
                            }
                        })
                        .filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String email) {
                                // Drops the null result, so the email field stays editable when
                                // the account has no usable address.
                                return email != null && view.isEmailValid(email);
                            }
                        })
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only logged, and the prefill stream then ends without
                                // touching the form.
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(String email) {
                                view.setPreFillEmail(email);
                            }
                        })
        );
    }
}
