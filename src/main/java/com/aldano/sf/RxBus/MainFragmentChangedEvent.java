/*
 * Singleton bus for Integer events. setEvent pushes into a ReplaySubject of size one, so a
 * subscriber arriving later immediately receives the latest value, then every later one.
 */
package com.aldano.sf.RxBus;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class MainFragmentChangedEvent {
    private static MainFragmentChangedEvent instance;

    public static MainFragmentChangedEvent instanceOf(){
        if(instance==null){
            instance=new MainFragmentChangedEvent();
        }
        return instance;
    }

    private ReplaySubject<Integer> subject = ReplaySubject.createWithSize(1);

    public void setEvent(Integer event) {
        subject.onNext(event);
    }

    public Observable<Integer> getEvents(){
        return subject;
    }
}
