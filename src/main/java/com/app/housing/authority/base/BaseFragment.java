/*
 * Fragment base that inflates a subclass layout, runs a fixed setup sequence once the view exists,
 * and tears it down with the view. It borrows the host BaseActivity for the loading dialog. It
 * casts the host to ComponentHolder to reach its dependency component. Subscriptions in
 * disposables and the presenter's view link end in onDestroyView.
 */
package com.app.housing.authority.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.housing.authority.di.ComponentHolder;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.common.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    private Unbinder unbinder;
    private View rootView;
    private T presenter;
    protected BaseActivity activity;
    /** The view's subscriptions, ended when the view is destroyed. */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public BaseFragment() {
        // The fragment object survives configuration changes while its view is rebuilt, so fields
        // such as presenter carry over.
        setRetainInstance(true);
    }

    public abstract int getLayoutId();

    protected <C> C getComponent(Class<C> componentType) {
        // Throws ClassCastException if the host is not a ComponentHolder or if its component is
        // not of the requested type.
        return componentType.cast(((ComponentHolder) getActivity()).getComponent());
    }

    public abstract void initArguments(Bundle bundle);

    public abstract void initViews(View rootView);

    public void initListeners() {
    }

    public void initInjector() {
    }

    public void initUrl() {
    }

    public void loadLocalUser() {
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    public void showError(String code, String message) {
        ToastUtils.show(message);
    }

    public abstract T createPresenter();

    public void initData() {
    }

    private void setPresenter(T presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    public void showLoading() {
        activity.showLoading();
    }

    public void hideLoading() {
        activity.hideLoading();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity fails here with ClassCastException.
        activity = (BaseActivity) context;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
        unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hooks run in this order: arguments, binding, listeners, injection, presenter, local
        // user, URL, views, data. Listeners therefore run before the presenter is set.
        if (getArguments() != null) {
            initArguments(getArguments());
        }

        unbinder = ButterKnife.bind(this, view);
        initListeners();

        initInjector();
        // Because the instance is retained, a null from createPresenter keeps the previous
        // presenter.
        setPresenter(createPresenter());
        loadLocalUser();
        initUrl();
        initViews(view);

        initData();
    }
}
