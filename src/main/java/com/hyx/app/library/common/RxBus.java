package com.hyx.app.library.common;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: posted events reach the subscribers of their type that are registered at
 * that moment.
 */
public class RxBus {

    private static volatile RxBus instance;

    private volatile Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> ofType(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * Ends every current subscription (the app is exiting) and starts an empty bus for whatever
     * subscribes afterwards.
     */
    public void reset() {
        Subject<Object> old = bus;
        bus = PublishSubject.create().toSerialized();
        old.onComplete();
    }
}
