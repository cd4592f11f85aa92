/*
 * Asks the API client for the service list of one type and forwards the outcome to the attached
 * view. A response that passes the checks becomes a section list, and a failure becomes an error
 * call.
 */
package com.app.housing.authority.ui.home.business;

import android.text.TextUtils;

import com.app.housing.authority.api.HousingApiClient;
import com.app.housing.authority.entity.BusinessResult;
import com.hyx.app.library.base.BaseObserver;

public class BusinessPresenterImpl extends BusinessContract.BaseBusinessPresenter {

    private HousingApiClient model;

    BusinessPresenterImpl(HousingApiClient model) {
        this.model = model;
    }

    @Override
    void loadBusinesses(String type) {
        model.getServiceDetailList(type, new BaseObserver<BusinessResult>() {
            @Override
            public void onNext(BusinessResult result) {
                // Sections are shown only when the result code equals "9999" and getResult() is
                // non-null; the list handed over comes from getBusinessList(). Any other success
                // response is dropped silently.
                if (mView != null && TextUtils.equals("9999", result.getResultCode()) && result.getResult() != null) {
                    mView.showBusinessSections(result.getBusinessList());
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                // The view check means a callback that arrives while no view is attached does
                // nothing.
                if (mView != null) {
                    mView.showError(code, msg);
                }
            }
        });
    }
}
