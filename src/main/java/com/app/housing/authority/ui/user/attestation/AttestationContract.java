package com.app.housing.authority.ui.user.attestation;

public interface AttestationContract {
    interface AttestationView extends com.hyx.app.library.base.BaseView {
        /**
         * 认证信息提交成功
         */
        void onSubmitSuccess();
    }

    abstract class AttestationPresenter extends com.hyx.app.library.base.BasePresenter<AttestationView> {

        abstract void submit();

        abstract void upload(String[] paths);
    }
}
