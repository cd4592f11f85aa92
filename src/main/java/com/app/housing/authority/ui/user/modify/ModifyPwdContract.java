/*
 * Declares the success callback a password change view receives and the package-private presenter
 * call that sends the old and new passwords.
 */
package com.app.housing.authority.ui.user.modify;

import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.base.BaseView;

public interface ModifyPwdContract {

    interface View extends BaseView {
        void onPwdModifySuccess();
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void updatePassword(String oldPassword, String newPassword);
    }
}
