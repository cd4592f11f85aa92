/*
 * Declares the single callback a password login view receives and the one presenter operation that
 * triggers it. The operation is package-private, so only callers in this package can use it.
 */
package com.app.housing.authority.ui.user.login;

import com.app.housing.authority.entity.LoginResult;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.base.BaseView;

public interface UserLoginContract {

    interface View extends BaseView {
        void showLoginResult(LoginResult result);
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void loginWithPassword(String userName, String password);
    }
}
