/*
 * Runs the logout and user info requests through HousingApiClient and reports each outcome to the
 * attached view. Both methods show loading first and hide it on any reply or failure, but only
 * while mView is still set, so a detached view gets no callback. The view must be attached before
 * either call, since showLoading is reached without a null check.
 */
package com.app.housing.authority.ui.mine;

import android.text.TextUtils;

import com.app.housing.authority.api.HousingApiClient;
import com.app.housing.authority.entity.BaseResult;
import com.app.housing.authority.entity.UserInfoResult;
import com.hyx.app.library.base.BaseObserver;

public class MinePresenter extends MineContract.MinePresenterBase {

    private HousingApiClient repository;

    /**
     * Package-private; instances come from MinePresenter_Factory, which passes the provided
     * client.
     */
    MinePresenter(HousingApiClient repository) {
        this.repository = repository;
    }

    @Override
    void logout() {
        mView.showLoading();
        repository.logout(new BaseObserver<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                handleLogout(baseResult);
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onRequestError(errCode, errMsg);
                }
            }

            public void handleLogout(BaseResult result) {
                if (mView != null) {
                    mView.hideLoading();
                    // Only result code "9999" leads to onLogoutSuccess; any other code shows the
                    // server message and changes no login state.
                    if (TextUtils.equals("9999", result.getResultCode())) {
                        mView.onLogoutSuccess();
                    } else {
                        mView.showToast(result.getResultMsg());
                    }
                }
            }
        });
    }

    @Override
    void login(String token) {
        mView.showLoading();
        repository.getUserInfo(new BaseObserver<UserInfoResult>() {
            @Override
            public void onNext(UserInfoResult result) {
                handleLogin(result);
            }

            public void handleLogin(UserInfoResult result) {
                if (mView != null) {
                    mView.hideLoading();
                    if (TextUtils.equals("9999", result.getResultCode())) {
                        // The request is not given the token, so it is written into the returned
                        // user here; onLoginSuccess reads it back from there.
                        result.getResult().setAuthToken(token);
                        mView.onLoginSuccess(result);
                    } else if (TextUtils.equals("2008", result.getResultCode())) {
                        // session no longer valid: show the logged-out state
                        mView.onLogoutSuccess();
                    }
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onRequestError(errCode, errMsg);
                }
            }
        });
    }
}
