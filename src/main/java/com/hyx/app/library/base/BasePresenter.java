package com.hyx.app.library.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view. mView is null once the view is detached, so callbacks that arrive
 * later check it first.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mView;
    /** The presenter's own subscriptions (timers), ended when the view is detached. */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        disposables.clear();
    }
}
