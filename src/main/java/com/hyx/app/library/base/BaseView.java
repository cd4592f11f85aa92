package com.hyx.app.library.base;

/**
 * What every MVP view offers its presenter.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void showMessage(String message);

    void showError(String code, String message);
}
