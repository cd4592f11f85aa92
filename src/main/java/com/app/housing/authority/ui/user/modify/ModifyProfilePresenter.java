/*
 * Sends the edited name, company and ID card through changeBaseInfo and maps the response to the
 * view. "9999" calls onModifySuccess, other codes show the server message, and request failures go
 * to showError.
 */
package com.app.housing.authority.ui.user.modify;

import android.text.TextUtils;

import com.app.housing.authority.api.HousingApiClient;
import com.app.housing.authority.entity.BaseResult;
import com.hyx.app.library.base.BaseObserver;

public class ModifyProfilePresenter extends ModifyProfileContract.Presenter {

    private HousingApiClient repository;

    public ModifyProfilePresenter(HousingApiClient repository) {
        this.repository = repository;
    }

    @Override
    void updateProfile(String userName, String companyName, String identityCard) {
        // This needs an attached view, because mView is not null-checked before the request.
        mView.showLoading();
        repository.changeBaseInfo(userName, companyName, identityCard, new BaseObserver<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                // If mView is null when the response arrives, hiding the loading state and every
                // other UI call are skipped.
                if (mView != null) {
                    mView.hideLoading();
                    if (TextUtils.equals("9999", result.getResultCode())) {
                        mView.onModifySuccess();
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
