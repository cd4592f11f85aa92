/*
 * Sends a user name and password login through HousingApiClient and reports the outcome to the
 * attached view. Result code "9999" passes the LoginResult to showLoginResult, other codes show
 * the server message, and request failures go to showError.
 */
package com.app.housing.authority.ui.user.login;

import android.text.TextUtils;

import com.app.housing.authority.api.HousingApiClient;
import com.app.housing.authority.entity.LoginResult;
import com.hyx.app.library.base.BaseObserver;

public class UserLoginPresenter extends UserLoginContract.Presenter {

    private HousingApiClient repository;

    public UserLoginPresenter(HousingApiClient repository) {
        this.repository = repository;
    }

    @Override
    void loginWithPassword(String userName, String password) {
        mView.showLoading();
        // The third and fourth arguments are fixed values, not taken from the caller. mView must
        // be attached first, since showLoading is not null-checked.
        repository.login(userName, password, "password", "",
                new BaseObserver<LoginResult>() {
            @Override
            public void onNext(LoginResult result) {
                // All UI work is skipped when mView is null by the time the response arrives.
                if (mView != null) {
                    mView.hideLoading();
                    if (TextUtils.equals("9999", result.getResultCode())) {
                        mView.showLoginResult(result);
                    } else {
                        mView.showMessage(result.getResultMsg());
                    }
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showError(code, msg);
                }
            }
        });
    }
}
