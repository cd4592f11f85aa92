/*
 * Runs the registration and verification-code requests through the API client, turns each reply
 * into view callbacks, and drives the code-button countdown. Each request shows the loading state
 * first. The reply hides it and then reports success, shows the server message, or shows an error
 * on failure. Replies and countdown ticks check mView first, so nothing reaches a screen that has
 * detached.
 */
package com.app.housing.authority.ui.user.register;

import android.text.TextUtils;

import com.app.housing.authority.api.HousingApiClient;
import com.app.housing.authority.entity.LoginResult;
import com.app.housing.authority.entity.VerifyCodeResult;
import com.hyx.app.library.base.BaseObserver;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class UserRegisterPresenter extends UserRegisterContract.UserRegisterPresenterBase {
    private final HousingApiClient userApi;

    UserRegisterPresenter(HousingApiClient userApi) {
        this.userApi = userApi;
    }

    @Override
    void register(String phone, String code, String psw, String name, String idCard, String companyName) {
        // Called without a null check, so the view must be attached when register is called.
        mView.showLoading();
        userApi.register(phone, code, psw, name, idCard,companyName, new BaseObserver<LoginResult>() {
            @Override
            protected void onFailure(String code, String message) {
                // The reply can arrive after the screen has detached, hence the mView check.
                if (mView != null) {
                    mView.hideLoading();
                    mView.showError(code, message);
                }
            }

            @Override
            public void onNext(LoginResult result) {
                if (mView != null) {
                    mView.hideLoading();
                    // Only the result code 9999 counts as success; any other code shows the
                    // server's message and leaves the user on the form.
                    if (TextUtils.equals("9999", result.getResultCode())) {
                        mView.onRegisterSuccess(result);
                    } else {
                        mView.showToast(result.getResultMsg());
                    }
                }
            }
        });
    }

    /**
     * 请求验证码
     */
    public void requestVerifyCode(String phone){
        mView.showLoading();
        // The second argument is a fixed string passed to the API client along with the phone
        // number.
        userApi.sendVerifyCode(phone, "2", new BaseObserver<VerifyCodeResult>() {
            @Override
            protected void onFailure(String code, String message) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showError(code, message);
                }
            }

            @Override
            public void onNext(VerifyCodeResult result) {
                if (mView != null) {
                    mView.hideLoading();
                    // Same success rule as register: only 9999 reaches onVerifyCodeSuccess, which
                    // in turn starts the countdown.
                    if (TextUtils.equals("9999", result.getResultCode())) {
                        mView.onVerifyCodeSuccess(result);
                    } else {
                        mView.showToast(result.getResultMsg());
                    }
                }
            }
        });
    }

    @Override
    void startCountdown(int count) {
        // Emits count, count-1, ... 0, one per second starting immediately: count 60 gives 61
        // ticks from "60S" to "0S". take(count + 1) keeps the zero tick, which resets the button.
        // A new countdown replaces one still running.
        disposables.clear();
        disposables.add(Flowable.interval(0, 1, TimeUnit.SECONDS).take(count + 1).map(time -> count - time).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            // Checked on each tick because the screen may detach during the countdown while the
            // ticks keep running.
            if (mView != null) {
                mView.showCodeButtonText(String.valueOf(aLong)+"S");
                if (aLong == 0){
                    mView.resetCodeButton();
                }
            }
        }));
    }
}
