/*
 * Validates the card-link form as the user types and wires its buttons to view actions. On attach,
 * it combines the latest ID-card, card-number, PIN and acceptance values, and each emission
 * recomputes whether submit is allowed and may move focus forward. The PIN-info, terms and submit
 * click streams each map to exactly one view call. Every subscription is registered as a view
 * subscription with RxTiPresenterSubscriptionHandler, so it is released when the view detaches and
 * built again on the next attach.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinkinfo;

import androidx.annotation.NonNull;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func4;

public class ClubCardLinkInfoPresenter extends TiPresenter<ClubCardLinkInfoView> {

    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(@NonNull final ClubCardLinkInfoView view) {
        super.onAttachView(view);

        // combineLatest emits only after all four sources have emitted once. After that, any
        // change to one field re-runs the check with the latest values of the others.
        rxSubscriptionHelper.manageViewSubscription(
                Observable.combineLatest(
                        view.onIdCardChanged(),
                        view.onCardNumberChanged(),
                        view.onPinChanged(),
                        view.onAcceptCheckChanged(),
                        new Func4<CharSequence, CharSequence, CharSequence, Boolean, Boolean>() {
                            @Override
                            public Boolean call(CharSequence idCard, CharSequence cardNumber, CharSequence pin, Boolean isAccept) {
                                // move focus forward once a field is complete
                                if (cardNumber.toString().trim().length() == 16) {
                                    view.focusPin();
                                }

                                if (pin.toString().trim().length() == 4) {
                                    view.focusAgree();
                                }

                                // Trimmed lengths are compared, so surrounding spaces do not
                                // count. For example, ID "A1", a 16-character number, PIN "123"
                                // and a checked box give false, because the PIN length is 3, not
                                // 4.
                                return idCard.toString().trim().length() > 0
                                        && cardNumber.toString().trim().length() == 16
                                        && pin.toString().trim().length() == 4
                                        && isAccept;
                            }
                        })
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean isValid) {
                                // The result goes straight to the button, so the button tracks
                                // validity on every keystroke or checkbox change.
                                view.setSubmitButtonEnable(isValid);
                            }
                        }));

        rxSubscriptionHelper.manageViewSubscriptions(
                view.onPinInfoClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.showPinInfo();
                    }
                }),
                view.onTermsClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.showTerms();
                    }
                })
        );

        // Submit only calls view.submit. The fragment reads and trims the field values itself.
        rxSubscriptionHelper.manageViewSubscriptions(
                view.onSubmitClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.submit();
                    }
                })
        );
    }
}
