/*
 * Derives two results from the add-card form: the card brand, found by matching the space-free
 * number against CardUtil's regex map, and whether the form is complete. While a view is attached,
 * four subscriptions run: brand detection, live validation over every field's edits, one-shot
 * revalidation when the view signals, and the info dialog on click. The subscription handler
 * releases all of them when the view detaches. Validity goes to the view, which forwards it to the
 * parent screen.
 */
package com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.creditcardadd;

import com.aldano.sf.util.CardUtil;

import java.util.Calendar;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CreditCardAddPresenter extends TiPresenter<CreditCardAddView> {

    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);

    //region ----Lifecycle
    @Override
    protected void onAttachView(CreditCardAddView view) {
        super.onAttachView(view);
        // onAttachView runs on every attach, so these streams are built afresh each time and end
        // with the view.
        rxSubscriptionHelper.manageViewSubscriptions(
                view.onCardNumberChanged()
                        .observeOn(Schedulers.io())
                        .switchMap(new Func1<CharSequence, Observable<String>>() {
                            @Override
                            public Observable<String> call(CharSequence charSequence) {
                                // The spaces are display-only grouping from the fragment's
                                // watcher, so they are stripped before matching.
                                return Observable.just(charSequence.toString().replaceAll("\\s+",""));
                            }
                        })
                        .switchMap(new Func1<String, Observable<String>>() {
                            @Override
                            public Observable<String> call(String input) {
                                // The first pattern that matches wins, in the map's iteration
                                // order; with no match the stream yields UNKNOWN.
                                for (String cardType : CardUtil.CREDIT_CARD_PATTERN_MAP.keySet()) {
                                    Timber.d("pattern %s: %s", cardType, CardUtil.CREDIT_CARD_PATTERN_MAP.get(cardType));

                                    if (input.matches(CardUtil.CREDIT_CARD_PATTERN_MAP.get(cardType))) {
                                        return Observable.just(cardType);
                                    }
                                }
                                return Observable.just("UNKNOWN");
                            }
                        })
                        .distinctUntilChanged()
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e);
                            }

                            @Override
                            public void onNext(String cardType) {
                                Timber.d("Card Type: %s", cardType);
                                // Reached only when the detected type differs from the last one,
                                // so further digits of an already recognised brand do not reset
                                // the icon on each keystroke; setCardType is @CallOnMainThread, so
                                // calling it from this io stream is allowed.
                                view.setCardType(cardType);
                            }
                        }),

                getValidateFieldObservable(view, false)
                        .subscribe(getValidateFieldSubscriber(view)),

                view.onReValidateField()
                        .switchMap(new Func1<Void, Observable<Boolean>>() {
                            // switchMap drops a revalidation still pending when a new signal
                            // arrives; the field values are read when the signal is handled.
                            @Override
                            public Observable<Boolean> call(Void aVoid) {
                                return getValidateFieldObservable(view, true);
                            }
                        })
                        .subscribe(getValidateFieldSubscriber(view)),

                view.onInfoClicked()
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                view.showInfo();
                            }
                        })
        );
    }
    //endregion

    //region ----Method
    private Observable<CharSequence> getNameObservable(final CreditCardAddView view, final boolean isInitial){
        // isInitial picks a single snapshot of the current text, which completes after one value,
        // over the live stream of edits; the card number, expiry and CVV helpers below make the
        // same choice.
        if(isInitial){
            return Observable.just(view.getName());
        }else{
            return view.onNameChanged();
        }
    }

    private Observable<CharSequence> getCardNumberObservable(final CreditCardAddView view, final boolean isInitial){
        if(isInitial){
            return Observable.just(view.getCardNumber());
        }else{
            return view.onCardNumberChanged();
        }
    }

    private Observable<CharSequence> getCardExpiryObservable(final CreditCardAddView view, final boolean isInitial){
        if(isInitial){
            return Observable.just(view.getCardExpiry());
        }else{
            return view.onCardExpiryChange();
        }
    }

    private Observable<CharSequence> getCvvObservable(final CreditCardAddView view, final boolean isInitial){
        if(isInitial){
            return Observable.just(view.getCvv());
        }else{
            return view.onCvvChange();
        }
    }

    /**
     * combineLatest emits nothing until all four inputs have a value, then re-evaluates on each
     * later change; RxBinding's text streams emit the current text on subscribe, so live
     * validation runs once right after attach.
     */
    private Observable<Boolean> getValidateFieldObservable(final CreditCardAddView view, final boolean isInitial){
        Timber.d("CreditCardAdd isInitial: %s",isInitial);
        return Observable.combineLatest(
                getNameObservable(view, isInitial),
                getCardNumberObservable(view, isInitial).observeOn(Schedulers.io()).switchMap(new Func1<CharSequence, Observable<String>>() {
                    @Override
                    public Observable<String> call(CharSequence charSequence) {
                        return Observable.just(charSequence.toString().replaceAll("\\s+",""));
                    }
                }),
                getCardExpiryObservable(view, isInitial).observeOn(Schedulers.io()).switchMap(new Func1<CharSequence, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(CharSequence cardExpiry) {
                        Calendar calendar = Calendar.getInstance();
                        try {
                            calendar.setTime(view.getMonthShortYearDisplayFormat().parse(cardExpiry.toString()));
                        } catch (Exception e) {
                            // Partial or unparsable expiry emits an empty value, so the form is
                            // marked invalid instead of keeping the last parsed expiry.
                            return Observable.just((CharSequence) "");
                        }
                        // A parseable expiry passes through unchanged, so its raw length, not the
                        // parsed date, decides the five-character check.
                        return Observable.just(cardExpiry);
                    }
                }),
                getCvvObservable(view, isInitial),
                new Func4<CharSequence, String, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence name, String cardNumber, CharSequence expiry, CharSequence cvv) {
                        // For example, the name Ann, 4111 1111 1111 1111, a parsed five-character
                        // expiry and CVV 123 give true, while CVV 12 or a 15-digit number gives
                        // false.
                        return name.toString().trim().length() != 0 &&
                                cardNumber.length() == 16 &&
                                expiry.length() == 5 &&
                                cvv.length() == 3;
                    }
                });
    }

    /**
     * Builds a new subscriber per call because the live and revalidation streams each need their
     * own; a subscriber that has terminated cannot be reused.
     */
    private Subscriber<Boolean> getValidateFieldSubscriber(final CreditCardAddView view){
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
            }

            @Override
            public void onNext(Boolean isValid) {
                Timber.d("CreditCardAdd field valid: %s", isValid);
                view.setValidateResult(isValid);
            }
        };
    }

    //endregion
}
