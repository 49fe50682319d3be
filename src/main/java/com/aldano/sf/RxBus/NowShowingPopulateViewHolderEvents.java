/*
 * Singleton bus carrying arbitrary Object events. Its ReplaySubject is bounded to one item, so
 * each new subscriber first gets the most recent event, if there is one, followed by every later
 * setEvent call.
 */
package com.aldano.sf.RxBus;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class NowShowingPopulateViewHolderEvents {
    private static NowShowingPopulateViewHolderEvents instance;

    public static NowShowingPopulateViewHolderEvents instanceOf(){
        if(instance==null){
            instance=new NowShowingPopulateViewHolderEvents();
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
