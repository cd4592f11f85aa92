/*
 * Pairs the view callbacks an enterprise login screen must implement with the presenter operations
 * that drive them. The presenter is bound to this View type through BasePresenter.
 */
package com.app.housing.authority.ui.user.login;

import com.app.housing.authority.entity.EnterpriseInfo;
import com.app.housing.authority.entity.LoginResult;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.base.BaseView;

public interface EnterpriseLoginContract {

    interface View extends BaseView {
        void showEnterpriseInfo(EnterpriseInfo enterpriseInfo);

        void showLoginResult(LoginResult result);

        void showFirstBinding();
    }

    /**
     * The abstract methods carry no access modifier, so only classes in this package can call
     * them.
     */
    abstract class Presenter extends BasePresenter<View> {

        abstract void loginWithCredentials(String userName, String password, String dynamicKey);

        abstract void loginByToken(String token);

        abstract void loadEnterpriseInfo();
    }
}
