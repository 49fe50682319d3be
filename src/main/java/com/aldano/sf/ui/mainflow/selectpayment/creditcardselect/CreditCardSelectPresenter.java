/*
 * Loads the signed-in user's saved cards and forwards the chosen card to payment. On attach,
 * combineLatest joins three sources: the card list fetched through TaskUtil for the current uid,
 * the user's stored default-card masking, and the cinema's comp value. It first emits once all
 * three have emitted, then again whenever any of them changes. Each result marks the default card,
 * moves it to the front and is pushed to the view. The continue stream pairs the customer_id kept
 * from the last successful fetch with the view's selected card and hands both to the view for
 * navigation.
 */
package com.aldano.sf.ui.mainflow.selectpayment.creditcardselect;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.CreditCardModel;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskListCreditCardsReq;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CreditCardSelectPresenter extends TiPresenter<CreditCardSelectView> {
    /**
     * Holds the managed subscriptions and unsubscribes them when the view detaches.
     */
    private RxTiPresenterSubscriptionHandler rxSubscriptionHelper = new RxTiPresenterSubscriptionHandler(this);
    /**
     * Written by the card-list stream on an io thread and read when continue is clicked. It stays
     * null until a fetch succeeds, and a failed fetch keeps the previous value.
     */
    private String customer_id = null;

    @Override
    protected void onAttachView(@NonNull CreditCardSelectView view) {
        super.onAttachView(view);

        // get credit card list
        rxSubscriptionHelper.manageViewSubscriptions(
                Observable.combineLatest(
                        SfAuth.uidObservable(view.getContext()) // stream1
                                .observeOn(Schedulers.io())
                                .filter(user_session_id -> {
                                    // Progress is shown for every uid emission, before the null
                                    // check.
                                    view.setProgressVisibility(true);

                                    // A null uid means the user signed out; it is filtered out, so
                                    // no request is made.
                                    if (user_session_id == null) {
                                        // user has sign out
                                        return false;

                                    } else {
                                        return true;
                                    }
                                })
                                .switchMap(user_session_id -> Observable.just(new TaskListCreditCardsReq(user_session_id)))
                                .switchMap(taskListCreditCardsReq -> TaskUtil.taskListCreditCards(taskListCreditCardsReq))
                                .switchMap(taskListCreditCardsRes -> {
                                    // if fail
                                    if (!taskListCreditCardsRes.isSuccess()) {
                                        // show message dialog
                                        view.showMessageDialog(taskListCreditCardsRes.getReason());
                                        // On a failed fetch, the reason is shown and an empty list
                                        // is emitted, so the combination still runs and the view
                                        // shows no cards.
                                        return Observable.just(new ArrayList<CreditCardModel>());
                                    }

                                    customer_id = taskListCreditCardsRes.getCustomer_id();

                                    // A missing card array becomes an empty list so the combiner
                                    // can iterate over it.
                                    if (taskListCreditCardsRes.getCards() == null) {
                                        return Observable.just(new ArrayList<CreditCardModel>());
                                    } else {
                                        return Observable.just(taskListCreditCardsRes.getCards());
                                    }
                                }),
                        SfAuth.uidObservable(view.getContext()) // stream2
                                .observeOn(Schedulers.io())
                                .filter(user_session_id -> {
                                    // A second uid subscription. Its switchMap below moves the
                                    // listener to users/<uid>/default_credit_card whenever the uid
                                    // changes, and dropping the old user's listener.
                                    view.setProgressVisibility(true);

                                    if (user_session_id == null) {
                                        // user has sign out
                                        return false;
                                    } else {
                                        return true;
                                    }
                                })
                                .switchMap(user_session_id -> RxFirebaseDatabase.observeValueEvent(
                                        FirebaseDatabase.getInstance()
                                                .getReference("users/" + user_session_id + "/default_credit_card"),
                                        String.class)
                                        .observeOn(Schedulers.io())),
                        RxFirebaseDatabase.observeValueEvent( // stream3: realtime database
                                FirebaseDatabase.getInstance().getReference("api/1_0/cinemas_detail/" + view.getCinemaId() + "/comp"),
                                String.class)
                                .observeOn(Schedulers.io()),
                        (cards, default_card, comp) -> {
                            // A missing comp node yields null, which is replaced with a fixed
                            // fallback string before it reaches the view.
                            if (comp == null) comp = "WWW.MOVIEHOUSE.EXAMPLE-CORP";
                            view.setComp(comp);
                            // The stored default is matched against each card's card_masking. For
                            // example, with [A, B, C] and a default equal to B's masking, B is
                            // marked and moved first, giving [B, A, C]. With no match, or no
                            // stored default, the first card is marked instead.
                            if (default_card != null) {
                                CreditCardModel defaultCreditCard = null;
                                for (CreditCardModel card : cards) {
                                    boolean isDefaultCard = card.getCard_masking().equals(default_card);
                                    card.setDefault(isDefaultCard);
                                    if (isDefaultCard) {
                                        defaultCreditCard = card;
                                    }
                                }
                                if (defaultCreditCard != null) {
                                    // move defaultCreditCard to be at first element
                                    cards.remove(defaultCreditCard);
                                    cards.add(0, defaultCreditCard);
                                } else if (cards.size() > 0) {
                                    // use first card as default
                                    cards.get(0).setDefault(true);
                                }
                            } else if (cards.size() != 0) {
                                //use first card as default
                                cards.get(0).setDefault(true);
                            }
                            // The list is changed in place and returned as the combined value.
                            return cards;
                        })
                        .subscribe(new Subscriber<List<CreditCardModel>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error from any source ends the combined stream. The view gets
                                // an empty list, which opens the add-card form, and then either
                                // the permission dialog or the error text.
                                Timber.e(e);
                                view.addCard(new ArrayList<>());
                                view.setProgressVisibility(false);

                                // if permission denied
                                if (e instanceof RxFirebaseDataException
                                        && ((RxFirebaseDataException) e).getError().getCode() == DatabaseError.PERMISSION_DENIED) {
                                    view.showPermissionDenied();
                                } else {
                                    view.showMessageDialog(new StringLanguage(e.toString()));
                                }
                            }

                            @Override
                            public void onNext(List<CreditCardModel> creditCardModelList) {
                                view.addCard(creditCardModelList);
                                view.setProgressVisibility(false);
                            }
                        })
        );

        // on continue button clicked
        rxSubscriptionHelper.manageViewSubscription(view
                .onContinueClicked()
                .throttleFirst(1, TimeUnit.SECONDS)
                .switchMap(aVoid -> {
                    // check if customer_id is null?
                    if (customer_id == null) {
                        // if null then throw error
                        throw new IllegalArgumentException("customer_id is null");
                    } else {
                        // if card_id was selected, then get card_id
                        String selectedCardId = view.getSelectedCardId();
                        // Pay starts disabled and is enabled once a card is chosen from the list,
                        // so a click does not come before the list (and customer_id).
                        if (selectedCardId == null) {
                            // if not found, then throw error
                            throw new IllegalArgumentException("selectedCardId is null");
                        } else {
                            // emit pair
                            Pair<String, String> pair = new Pair<>(customer_id, selectedCardId);
                            // Clicks pass a one-second throttleFirst before this point, so rapid
                            // double taps produce a single pair.
                            return Observable.just(pair);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Pair<String, String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown in the switchMap above arrive here, and their message,
                        // such as "selectedCardId is null", is shown as the dialog text.
                        Timber.e(e);
                        e.printStackTrace();
                        view.showMessageDialog(new StringLanguage(e.getMessage()));
                    }

                    @Override
                    public void onNext(Pair<String, String> customerIdAndCardAddObject) {
                        // The pair holds the customer id first and the card id second; the
                        // fragment forwards them to its host.
                        view.goToCreditCardPayment(customerIdAndCardAddObject.first, customerIdAndCardAddObject.second);
                    }
                })
        );
    }
}
