/*
 * Singleton bus for untyped events. Its size-one ReplaySubject keeps only the last value, so code
 * that subscribes after setEvent still gets that value at once.
 */
package com.aldano.sf.RxBus;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class SplashHiddenEvent {
    private static SplashHiddenEvent instance;

    public static SplashHiddenEvent instanceOf(){
        if(instance==null){
            instance=new SplashHiddenEvent();
        }
        return instance;
    }

    private ReplaySubject<Object> subject = ReplaySubject.createWithSize(1);

    public void setEvent(Object event) {
        subject.onNext(event);
    }

    public Observable<Object> getEvents(){
        return subject;
    }
}
