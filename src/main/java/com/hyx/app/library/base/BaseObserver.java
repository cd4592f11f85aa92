package com.hyx.app.library.base;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Subscriber for one API call. It requests every item; the response, whatever its resultCode,
 * goes to onNext (the presenters check resultCode themselves). A failure goes to onFailure: an
 * HTTP error with its status code and message, any other failure with an empty code and the
 * exception's message.
 */
public abstract class BaseObserver<T> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            onFailure(String.valueOf(httpException.code()), httpException.message());
        } else {
            onFailure("", e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFailure(String code, String message);
}
