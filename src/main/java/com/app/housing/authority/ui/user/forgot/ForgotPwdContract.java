/*
 * Declares the callbacks that ForgotPwdPresenter makes into ForgotPwdActivity, and the countdown
 * and reset operations the presenter must supply. The abstract methods are package-private, so
 * only code in this package can call startCountdown or resetPassword.
 */
package com.app.housing.authority.ui.user.forgot;

import com.app.housing.authority.entity.VerifyCodeResult;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.base.BaseView;

public interface ForgotPwdContract {
    /**
     * Extends BaseView, which supplies the showLoading, hideLoading and showMessage methods that
     * the presenter calls.
     */
    interface ForgotPwdContractView extends BaseView {
        void showVerifyCodeResult(VerifyCodeResult result);
        void showCountdown(String countdown);
        void onPasswordChanged(String msg);
        void onCountdownFinished();
    }

    abstract class ForgotPwdContractPresenter extends BasePresenter<ForgotPwdContractView> {
        abstract void startCountdown(int time);
        abstract void resetPassword(String phone,String verifyCode, String pwd);
    }
}
