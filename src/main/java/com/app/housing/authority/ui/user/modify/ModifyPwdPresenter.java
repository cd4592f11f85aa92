/*
 * Sends the old and new passwords through changePassword and maps the response to the view. "9999"
 * calls onPwdModifySuccess, other codes show the server message, and request failures go to
 * showError.
 */
package com.app.housing.authority.ui.user.modify;

import android.text.TextUtils;

import com.app.housing.authority.api.HousingApiClient;
import com.app.housing.authority.entity.BaseResult;
import com.hyx.app.library.base.BaseObserver;

public class ModifyPwdPresenter extends ModifyPwdContract.Presenter {

    private HousingApiClient repository;

    public ModifyPwdPresenter(HousingApiClient repository) {
        this.repository = repository;
    }

    @Override
    void updatePassword(String oldPassword, String newPassword) {
        // This needs an attached view, because mView is not null-checked before the request.
        mView.showLoading();
        repository.changePassword(oldPassword, newPassword, new BaseObserver<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                if (mView != null) {
                    mView.hideLoading();
                    // A null result code fails TextUtils.equals and goes to the message branch.
                    if (TextUtils.equals("9999", result.getResultCode())) {
                        mView.onPwdModifySuccess();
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
}
