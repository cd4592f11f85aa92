/*
 * Declares the view and presenter sides of identity attestation: the view is told when a submit
 * succeeds, and the presenter uploads picture paths and submits the result.
 */
package com.app.housing.authority.ui.user.attestation;

import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.base.BaseView;

public interface AttestationContract {
    interface AttestationView extends BaseView {
        /**
         * 认证信息提交成功
         */
        void onSubmitSuccess();
    }

    abstract class AttestationPresenter extends BasePresenter<AttestationView> {

        abstract void submit();

        abstract void upload(String[] paths);
    }
}
