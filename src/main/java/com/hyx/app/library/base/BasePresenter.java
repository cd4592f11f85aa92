package com.hyx.app.library.base;

/**
 * Holds the attached view. mView is null once the view is detached, so callbacks that arrive
 * later check it first.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
