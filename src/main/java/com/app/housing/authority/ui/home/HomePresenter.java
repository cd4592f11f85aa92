/*
 * Turns home-screen requests into calls on the housing API client and routes each reply to the
 * attached view. A reply counts as success only with result code "9999". Other codes pass on the
 * server message, and transport failures pass on the failure text. checkAndOpen verifies the
 * service first; for business type "02" without an enterprise login it calls loadEnterpriseInfo,
 * which decides between going straight to binding and prompting for it. Every callback checks
 * mView for null, because the view can be detached when a reply arrives.
 */
package com.app.housing.authority.ui.home;

import android.text.TextUtils;

import com.app.housing.authority.AppState;
import com.app.housing.authority.api.HousingApiClient;
import com.app.housing.authority.entity.BaseResult;
import com.app.housing.authority.entity.BusinessResult;
import com.app.housing.authority.entity.EnterpriseInfoResult;
import com.hyx.app.library.base.BaseObserver;

public class HomePresenter extends HomeContract.HomePresenterBase {
    private HousingApiClient repository;

    public HomePresenter(HousingApiClient repository) {
        this.repository = repository;
    }

    /**
     * 查询企业信息，决定直接进入绑定页面还是弹出绑定提示
     */
    private void loadEnterpriseInfo() {
        // Code "9999" with a non-null result goes straight to binding. Any other code, or a null
        // result, shows the binding prompt instead. Transport failures go to showError.
        repository.getUserEnterpriseInfo(new BaseObserver<EnterpriseInfoResult>() {
            @Override
            public void onNext(EnterpriseInfoResult result) {
                if (mView != null) {
                    if (TextUtils.equals("9999", result.getResultCode()) && result.getResult() != null) {
                        mView.navigateToBind();
                    } else {
                        mView.showBindDialog();
                    }
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (mView != null) {
                    mView.showError(code, msg);
                }
            }
        });
    }


    @Override
    void loadBusinessList() {
        repository.getHomeBusinessList(new BaseObserver<BusinessResult>() {
            @Override
            public void onNext(BusinessResult result) {
                // Success needs code "9999" and a non-null getResult, and the sections displayed
                // come from getBusinessList. Otherwise showError receives an empty code and the
                // server message, which also stops the refresh spinner.
                if (mView != null && TextUtils.equals("9999", result.getResultCode()) && result.getResult() != null) {
                    mView.showSections(result.getBusinessList());
                } else if (mView != null) {
                    mView.showError("", result.getResultMsg());
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (mView != null) {
                    mView.showError(code, msg);
                }
            }
        });
    }

    @Override
    void checkAndOpen(String businessType,String serviceEnum, String pageUrl) {
        // Only serviceEnum is sent to the server. businessType and pageUrl are captured for use
        // after the reply.
        repository.verifyService(serviceEnum, new BaseObserver<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                if (mView != null && TextUtils.equals("9999", result.getResultCode())) {
                    // For example, businessType "02" with AppState.isEnterpriseLogin false
                    // triggers the enterprise lookup instead of opening the page. Type "01", or an
                    // enterprise user who is already logged in, opens pageUrl directly.
                    if (TextUtils.equals("02", businessType) && !AppState.isEnterpriseLogin) {
                        loadEnterpriseInfo();
                    } else {
                        mView.openPage(businessType, pageUrl);
                    }
                } else if (mView != null) {
                    // Failures in this flow are shown as toasts rather than through showError, so
                    // the refresh spinner is not touched.
                    mView.showToast(result.getResultMsg());
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                if (mView != null) {
                    mView.showToast(msg);
                }
            }
        });
    }
}
