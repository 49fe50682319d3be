/*
 * Watches the card-number and PIN text streams together and enables the confirm button only when
 * the trimmed card number has exactly 16 characters and the trimmed PIN exactly 4. While
 * evaluating, it also asks the view to advance focus as each field fills. Confirm clicks are
 * forwarded straight back to the view. All of this is subscribed when the view attaches.
 */
package com.aldano.sf.ui.mainflow.payment.cashcardpayment.othercashcardpayment;

import androidx.annotation.NonNull;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func2;

public class OtherCashCardPaymentPresenter extends TiPresenter<OtherCashCardPaymentView> {

    /**
     * Subscriptions registered here are unsubscribed when the view detaches, so a new set is
     * created on each attach.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    @Override
    protected void onAttachView(@NonNull OtherCashCardPaymentView view) {
        super.onAttachView(view);

        // combineLatest emits only after both streams have emitted once; RxBinding text streams
        // emit the current text on subscribe, so this runs right at attach.
        rxSubscriptionHelper.manageViewSubscriptions(
                Observable.combineLatest(
                        view.onCardNumberChanged(), view.onPinChanged(),
                        new Func2<CharSequence, CharSequence, Boolean>() {
                            @Override
                            public Boolean call(CharSequence cardNumber, CharSequence pin) {
                                if (cardNumber.toString().trim().length() == 16) {
                                    view.focusPin();
                                }
                                if (pin.toString().trim().length() == 4) {
                                    view.focusConfirm();
                                }
                                // Example: a card of 16 characters with PIN "12" gives false, so
                                // the button stays disabled even though focusPin was already
                                // requested.
                                return cardNumber.toString().trim().length() == 16 && pin.toString().trim().length() == 4;
                            }
                        }).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean isEnable) {
                        view.setConfirmButtonEnable(isEnable);
                    }
                }),
                view.onConfirmClicked().subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        view.confirm();
                    }
                })
        );
    }

}
