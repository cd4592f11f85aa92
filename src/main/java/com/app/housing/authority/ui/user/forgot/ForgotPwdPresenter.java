/*
 * Handles the reset flow for ForgotPwdActivity: it requests an SMS code, runs the resend
 * countdown, and submits the new password through HousingApiClient. Replies arrive in BaseObserver
 * callbacks and reach mView only while it is non-null. A result code of "9999" takes the success
 * path; any other code shows the server's message. The countdown subscription lives in the
 * inherited disposables.
 */
package com.app.housing.authority.ui.user.forgot;

import android.text.TextUtils;

import com.app.housing.authority.api.HousingApiClient;
import com.app.housing.authority.entity.BaseResult;
import com.app.housing.authority.entity.VerifyCodeResult;
import com.hyx.app.library.base.BaseObserver;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ForgotPwdPresenter extends ForgotPwdContract.ForgotPwdContractPresenter {
    /**
     * Supplied by ForgotPwdPresenterFactory from the injected provider.
     */
    private HousingApiClient api;

    ForgotPwdPresenter(HousingApiClient api) {
        this.api = api;
    }

    @Override
    void startCountdown(int time) {
        // interval fires at once and then every second. take(time + 1) with map(time - t) yields
        // time, time-1, …, 0. For example, time 3 shows 3S, 2S, 1S, 0S over three seconds.
        // A new countdown replaces one still running.
        disposables.clear();
        disposables.add(Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(t -> (time - t))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // Ticks that arrive while mView is null are dropped.
                    if (null != mView) {
                        mView.showCountdown(String.valueOf(t) + "S");
                        // The last tick, value 0, both shows "0S" and re-enables the button
                        // through onCountdownFinished.
                        if (t == 0) {
                            mView.onCountdownFinished();
                        }
                    }
                }));
    }


    public void requestVerifyCode(String phone) {
        // Loading is shown before the call and hidden in both the success and failure callbacks.
        mView.showLoading();
        api.sendVerifyCode(phone, "3", new BaseObserver<VerifyCodeResult>() {
            // Not an override; onNext hands the reply to this method.
            public void handleVerifyCodeResult(VerifyCodeResult result) {
                if (null != mView) {
                    mView.hideLoading();
                    // Only this code marks the code as sent and starts the countdown. Any other
                    // code leaves the button enabled and shows getResultMsg.
                    if (TextUtils.equals("9999", result.getResultCode())) {
                        mView.showVerifyCodeResult(result);
                    } else {
                        mView.showMessage(result.getResultMsg());
                    }
                }
            }

            @Override
            protected void onFailure(String error, String msg) {
                // Failures reported by BaseObserver hide the loading indicator and pass both
                // strings to showError, which displays msg.
                if (null != mView) {
                    mView.hideLoading();
                    mView.showError(error, msg);
                }
            }

            @Override
            public void onNext(VerifyCodeResult result) {
                handleVerifyCodeResult(result);
            }
        });
    }

    @Override
    void resetPassword(String mobile,String verifyCode, String pwd) {
        api.forgotPassword(mobile, verifyCode, pwd, new BaseObserver<BaseResult>() {
            public void handleResult(BaseResult result) {
                if(null != mView){
                    mView.hideLoading();
                    // Success calls onPasswordChanged, which closes the screen. Any other code
                    // keeps the form open and shows the server's message.
                    if(TextUtils.equals("9999",result.getResultCode())){
                        mView.onPasswordChanged(result.getResultMsg());
                    }else {
                        mView.showMessage(result.getResultMsg());
                    }
                }
            }

            @Override
            protected void onFailure(String error, String msg) {
                if (null != mView) {
                    mView.hideLoading();
                    mView.showError(error, msg);
                }
            }

            @Override
            public void onNext(BaseResult result) {
                handleResult(result);
            }
        });
    }
}
