// Stand-in for thirtyinch-rx (net.grandcentrix.thirtyinch.rx, RxJava 1), which no registry
// serves: deliverLatestToView holds a stream's items while the presenter has no view attached and
// then delivers only the latest one; each item is delivered once.
package net.grandcentrix.thirtyinch.rx;

import net.grandcentrix.thirtyinch.TiPresenter;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Deliveries pass through a Gate that observes the presenter's state. While no view is attached it
 * keeps only the newest item. Once a view attaches it delivers that item, then any completion or
 * error. The emitting flag lets only one thread run drain at a time.
 */
public final class RxTiPresenterUtils {

    private RxTiPresenterUtils() {
    }

    public static <T> Observable.Transformer<T, T> deliverLatestToView(final TiPresenter<?> presenter) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(final Observable<T> source) {
                return Observable.unsafeCreate(new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(Subscriber<? super T> child) {
                        new Gate<T>(presenter, child).start(source);
                    }
                });
            }
        };
    }

    /** Passes items, completion and errors on only while a view is attached. */
    private static final class Gate<T> implements TiPresenter.StateObserver {

        private final TiPresenter<?> presenter;
        private final Subscriber<? super T> child;
        private boolean attached;
        private T latest;
        private boolean hasLatest;
        private boolean done;
        private Throwable error;
        private boolean terminated;
        private boolean emitting;

        Gate(TiPresenter<?> presenter, Subscriber<? super T> child) {
            this.presenter = presenter;
            this.child = child;
        }

        void start(Observable<T> source) {
            presenter.addStateObserver(this);
            child.add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    presenter.removeStateObserver(Gate.this);
                }
            }));
            onChange(presenter.getState());
            child.add(source.unsafeSubscribe(new Subscriber<T>() {
                @Override
                public void onNext(T t) {
                    synchronized (Gate.this) {
                        latest = t;
                        hasLatest = true;
                    }
                    drain();
                }

                @Override
                public void onError(Throwable e) {
                    synchronized (Gate.this) {
                        error = e;
                        done = true;
                    }
                    drain();
                }

                @Override
                public void onCompleted() {
                    synchronized (Gate.this) {
                        done = true;
                    }
                    drain();
                }
            }));
        }

        @Override
        public void onChange(TiPresenter.State state) {
            synchronized (this) {
                attached = state == TiPresenter.State.VIEW_ATTACHED;
            }
            drain();
        }

        private void drain() {
            synchronized (this) {
                if (emitting) {
                    return;
                }
                emitting = true;
            }
            for (;;) {
                T item = null;
                boolean next = false;
                synchronized (this) {
                    if (attached && hasLatest) {
                        item = latest;
                        latest = null;
                        hasLatest = false;
                        next = true;
                    } else if (attached && done && !terminated) {
                        terminated = true;
                    } else {
                        emitting = false;
                        return;
                    }
                }
                // After the child unsubscribes, held items are still taken but are dropped rather
                // than delivered.
                if (child.isUnsubscribed()) {
                    continue;
                }
                try {
                    if (next) {
                        child.onNext(item);
                    } else if (error != null) {
                        child.onError(error);
                    } else {
                        child.onCompleted();
                    }
                } catch (RuntimeException | Error e) {
                    synchronized (this) {
                        emitting = false;
                    }
                    throw e;
                }
            }
        }
    }
}
