// Stand-in for thirtyinch-rx (net.grandcentrix.thirtyinch.rx, RxJava 1), which no registry
// serves: holds a presenter's subscriptions and unsubscribes them with the presenter, those of
// manageViewSubscription(s) when the view detaches, those of manageSubscription when the
// presenter is destroyed.
package net.grandcentrix.thirtyinch.rx;

import net.grandcentrix.thirtyinch.TiPresenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxTiPresenterSubscriptionHandler {

    private final TiPresenter<?> presenter;
    private final CompositeSubscription presenterSubscriptions = new CompositeSubscription();
    private CompositeSubscription viewSubscriptions = new CompositeSubscription();

    public RxTiPresenterSubscriptionHandler(TiPresenter<?> presenter) {
        this.presenter = presenter;
        presenter.addStateObserver(new TiPresenter.StateObserver() {
            @Override
            public void onChange(TiPresenter.State state) {
                if (state != TiPresenter.State.VIEW_ATTACHED) {
                    clearViewSubscriptions();
                }
                if (state == TiPresenter.State.DESTROYED) {
                    presenterSubscriptions.unsubscribe();
                }
            }
        });
    }

    /** Kept until the presenter is destroyed; unsubscribed at once if it already is. */
    public Subscription manageSubscription(Subscription subscription) {
        // After destroy the library throws instead of unsubscribing.
        presenterSubscriptions.add(subscription);
        return subscription;
    }

    /** Kept until the view detaches; unsubscribed at once if no view is attached. */
    public Subscription manageViewSubscription(Subscription subscription) {
        // Without an attached view the library throws; this stub unsubscribes instead.
        synchronized (this) {
            if (presenter.getState() == TiPresenter.State.VIEW_ATTACHED) {
                viewSubscriptions.add(subscription);
                return subscription;
            }
        }
        subscription.unsubscribe();
        return subscription;
    }

    public void manageViewSubscriptions(Subscription... subscriptions) {
        for (Subscription subscription : subscriptions) {
            manageViewSubscription(subscription);
        }
    }

    private void clearViewSubscriptions() {
        CompositeSubscription ended;
        synchronized (this) {
            ended = viewSubscriptions;
            viewSubscriptions = new CompositeSubscription();
        }
        ended.unsubscribe();
    }
}
