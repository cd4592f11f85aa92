/*
 * Declares the contract between the registration screen and its presenter: the view callbacks the
 * presenter invokes with results, countdown text and messages, and the presenter operations the
 * screen calls.
 */
package com.app.housing.authority.ui.user.register;

import com.app.housing.authority.entity.LoginResult;
import com.app.housing.authority.entity.VerifyCodeResult;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.base.BaseView;

public interface UserRegisterContract {
    interface UserRegisterView extends BaseView{
        void onRegisterSuccess(LoginResult result);
        void onVerifyCodeSuccess(VerifyCodeResult result);
        void showCodeButtonText(String text);
        void resetCodeButton();
        void showMessage(String title, String message);
    }
    /**
     * Typed to the view interface so subclasses reach the screen only through these callbacks; the
     * code request is declared only on the concrete presenter.
     */
    abstract class UserRegisterPresenterBase extends BasePresenter<UserRegisterView>{
        abstract void register(String phone,String code,String psw,String name,String idCard,String companyName);
        abstract void startCountdown(int count);
    }
}
