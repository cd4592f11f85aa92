/*
 * Declares the success callback a profile edit view receives and the package-private presenter
 * call that sends the three profile fields.
 */
package com.app.housing.authority.ui.user.modify;

import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.base.BaseView;

public interface ModifyProfileContract {

    interface View extends BaseView {
        void onModifySuccess();
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void updateProfile(String userName, String companyName, String identityCard);
    }
}
