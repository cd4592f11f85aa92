/*
 * Declares the view callbacks and abstract presenter for this screen; a presenter runs login by
 * token or logout, then reports through onLoginSuccess, onLogoutSuccess or onRequestError.
 */
package com.app.housing.authority.ui.mine;

import com.app.housing.authority.entity.UserInfoResult;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.base.BaseView;

public interface MineContract {

    interface MineView extends BaseView {

        void onLoginSuccess(UserInfoResult userInfoResult);

        void onLogoutSuccess();

        void onRequestError(String errCode, String errMsg);
    }

    abstract class MinePresenterBase extends BasePresenter<MineView> {

        abstract void logout();

        abstract void login(String token);
    }
}
