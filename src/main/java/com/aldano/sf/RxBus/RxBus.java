package com.aldano.sf.RxBus;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * App-wide bus for events without a bus of their own, such as LogoutEvents; subscribers get only
 * events sent after they subscribe.
 */
public class RxBus {
    private static RxBus instance;

    public static RxBus instanceOf() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    private PublishSubject<Object> subject = PublishSubject.create();

    public void setEvent(Object event) {
        subject.onNext(event);
    }

    public Observable<Object> getEvents() {
        return subject;
    }
}
