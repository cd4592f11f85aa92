/*
 * Runs three enterprise login requests through HousingApiClient and turns each response into a
 * call on the attached view. Every method first shows loading, and each callback hides it before
 * choosing a view method by result code. Only "9999" takes the positive branch; other codes show
 * the server message, and request failures go to showError. A callback does nothing when mView is
 * null by the time the response comes back.
 */
package com.app.housing.authority.ui.user.login;

import android.text.TextUtils;

import com.app.housing.authority.api.HousingApiClient;
import com.app.housing.authority.entity.EnterpriseInfoResult;
import com.app.housing.authority.entity.LoginResult;
import com.hyx.app.library.base.BaseObserver;

public class EnterpriseLoginPresenter extends EnterpriseLoginContract.Presenter {

    private HousingApiClient repository;

    public EnterpriseLoginPresenter(HousingApiClient repository) {
        this.repository = repository;
    }

    @Override
    void loginWithCredentials(String userName, String password, String dynamicKey) {
        // mView is used here without a null check, so a view must be attached before any of these
        // methods is called.
        mView.showLoading();
        repository.loginByThirdParty(userName, password, dynamicKey, new BaseObserver<EnterpriseInfoResult>() {
            @Override
            public void onNext(EnterpriseInfoResult result) {
                if (mView != null) {
                    mView.hideLoading();
                    // TextUtils.equals accepts a null code, which then falls to the message
                    // branch. On "9999" the view receives null rather than the
                    // EnterpriseInfoResult, so this path gives it no login data.
                    if (TextUtils.equals("9999", result.getResultCode())) {
                        mView.showLoginResult(null);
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

    @Override
    void loginByToken(String token) {
        mView.showLoading();
        // Unlike loginWithCredentials, this passes the LoginResult itself to showLoginResult.
        repository.checkThirdPartyLogin(token, new BaseObserver<LoginResult>() {
            @Override
            public void onNext(LoginResult result) {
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

    @Override
    void loadEnterpriseInfo() {
        mView.showLoading();
        // Loading stays visible until one of the two callbacks runs. onFailure reports errors,
        // while onNext never calls showMessage.
        repository.getUserEnterpriseInfo(new BaseObserver<EnterpriseInfoResult>() {
            @Override
            public void onNext(EnterpriseInfoResult result) {
                if (mView != null) {
                    mView.hideLoading();
                    // Info is shown only for "9999" with a non-null result. Any other code, or a
                    // missing result, goes straight to showFirstBinding with no message.
                    if (TextUtils.equals("9999", result.getResultCode())
                            && result.getResult() != null) {
                        mView.showEnterpriseInfo(result.getResult());
                    } else {
                        mView.showFirstBinding();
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
