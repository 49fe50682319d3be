/*
 * Singleton bus for language changes. setEvent first stores the chosen language through
 * LanguageUtil, then pushes the same int to a PublishSubject that getEvents exposes. Subscribers
 * only see changes emitted after they subscribe; nothing is replayed.
 */
package com.aldano.sf.RxBus;

import android.content.Context;

import com.aldano.sf.util.LanguageUtil;

import rx.Observable;
import rx.subjects.PublishSubject;

public class LanguageChangedEvent {
    private static LanguageChangedEvent instance;

    public static LanguageChangedEvent instanceOf(){
        if(instance==null){
            instance=new LanguageChangedEvent();
        }
        return instance;
    }

    private PublishSubject<Integer> subject = PublishSubject.create();

    public void setEvent(Context context,int event) {
        LanguageUtil.setCurrentLanguage(context,event);
        subject.onNext(event);
    }

    public Observable<Integer> getEvents(){
        return subject;
    }
}
