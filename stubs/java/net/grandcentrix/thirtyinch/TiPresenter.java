// Stand-in for ThirtyInch (net.grandcentrix.thirtyinch), which no registry serves: the base of the
// app's presenters. The host (TiActivity, TiFragment, TiDialogFragment) drives create, attachView,
// detachView and destroy; the presenter sees onCreate, onAttachView, onDetachView and onDestroy.
package net.grandcentrix.thirtyinch;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class TiPresenter<V extends TiView> {

    public enum State {
        /** Made, onCreate not yet called. */
        INITIALIZED,
        /** Created, no view attached. */
        VIEW_DETACHED,
        /** A view is attached. */
        VIEW_ATTACHED,
        /** onDestroy has run; the presenter is not used again. */
        DESTROYED
    }

    /** Told of every state change, after the presenter's own callback has run. */
    public interface StateObserver {
        void onChange(State state);
    }

    private volatile State state = State.INITIALIZED;
    private volatile V view;
    private final List<ViewAction<V>> pendingActions = new ArrayList<>();
    private final List<StateObserver> observers = new CopyOnWriteArrayList<>();

    public TiPresenter() {
    }

    public final void create() {
        if (state != State.INITIALIZED) {
            return;
        }
        state = State.VIEW_DETACHED;
        onCreate();
    }

    /** Attaches the view, calls onAttachView, then runs the actions sendToView held back. */
    public final void attachView(V view) {
        if (state == State.VIEW_ATTACHED) {
            return;
        }
        if (state != State.VIEW_DETACHED) {
            throw new IllegalStateException("attachView in state " + state);
        }
        this.view = view;
        state = State.VIEW_ATTACHED;
        onAttachView(view);
        notifyObservers();
        while (this.view != null && !pendingActions.isEmpty()) {
            pendingActions.remove(0).call(this.view);
        }
    }

    public final void detachView() {
        if (state != State.VIEW_ATTACHED) {
            return;
        }
        onDetachView();
        view = null;
        state = State.VIEW_DETACHED;
        notifyObservers();
    }

    /** Detaches a still attached view first; pending actions are dropped. */
    public final void destroy() {
        if (state == State.DESTROYED) {
            return;
        }
        detachView();
        state = State.DESTROYED;
        onDestroy();
        pendingActions.clear();
        notifyObservers();
    }

    protected void onCreate() {
    }

    protected void onAttachView(V view) {
    }

    protected void onDetachView() {
    }

    protected void onDestroy() {
    }

    /** The attached view, or null while none is attached. */
    public V getView() {
        return view;
    }

    public State getState() {
        return state;
    }

    /**
     * Runs the action against the attached view at once, or keeps it, in order, for the next
     * attach. Called off the main thread, the action is first handed to the main thread.
     */
    public void sendToView(final ViewAction<V> action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    sendToView(action);
                }
            });
            return;
        }
        if (state == State.DESTROYED) {
            return;
        }
        if (view != null) {
            action.call(view);
        } else {
            pendingActions.add(action);
        }
    }

    public void addStateObserver(StateObserver observer) {
        observers.add(observer);
    }

    public void removeStateObserver(StateObserver observer) {
        observers.remove(observer);
    }

    private void notifyObservers() {
        for (StateObserver observer : observers) {
            observer.onChange(state);
        }
    }
}
