/*
 * Enterprise login screen with two alternative forms. The first-binding form asks for user name,
 * password and dynamic key; the retry form shows the enterprise name and asks only for a dynamic
 * key. initData requests enterprise info from the presenter, and the reply selects the form
 * through showEnterpriseInfo or showFirstBinding. Each form's login button is enabled only while
 * its fields are non-empty. showLoginResult sets AppState.isEnterpriseLogin, stores it under
 * "is_enterprise_login", and closes the screen.
 */
package com.app.housing.authority.ui.user.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.housing.authority.AppState;
import com.app.housing.authority.R;
import com.app.housing.authority.base.BaseActivity;
import com.app.housing.authority.entity.EnterpriseInfo;
import com.app.housing.authority.entity.LoginResult;
import com.app.housing.authority.navigation.BusEvents;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.common.RxBus;
import com.hyx.app.library.common.SpUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CompanyLoginActivity extends BaseActivity implements EnterpriseLoginContract.View {


    @BindView(R.id.imgLogo)
    ImageView mImgLogo;
    @BindView(R.id.etUserName)
    EditText mEtUserName;
    @BindView(R.id.imgClearName)
    ImageView mImgClearName;
    @BindView(R.id.etPassWord)
    EditText mEtPassWord;
    @BindView(R.id.imgClearPwd)
    ImageView mImgClearPwd;
    @BindView(R.id.etDynamicKey)
    EditText mEtDynamicKey;
    @BindView(R.id.imgClearDynamicKey)
    ImageView mImgClearDynamicKey;
    @BindView(R.id.tvLogin)
    TextView mTvLogin;

    /**
     * Not a ButterKnife field; initInjector fills it through the activity component.
     */
    EnterpriseLoginPresenter presenter;

    @BindView(R.id.tvUserName)
    TextView mTvUserName;
    @BindView(R.id.etDynamicKey2)
    EditText mEtDynamicKey2;
    @BindView(R.id.imgClearDynamicKey2)
    ImageView mImgClearDynamicKey2;
    @BindView(R.id.tvLogin2)
    TextView mTvLogin2;
    /**
     * These two containers are the alternative forms. showEnterpriseInfo and showFirstBinding each
     * make one visible and hide the other.
     */
    @BindView(R.id.first_binding)
    View mFirstBindingLayout;
    @BindView(R.id.retry_binding)
    View mRetryBindingLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_login;
    }

    @Override
    public void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        initToolbar();
        initBackButton();

        // Each stream emits the current text when subscribed, so the clear icons and the login
        // button get their state at once. Each stream is subscribed twice, below and in
        // combineLatest, and each subscription registers its own text watcher.
        Observable<Boolean> userNameObs = RxTextView.textChangeEvents(mEtUserName)
                .map(change -> !TextUtils.isEmpty(change.text().toString()));
        Observable<Boolean> pwdObs = RxTextView.textChangeEvents(mEtPassWord)
                .map(change -> !TextUtils.isEmpty(change.text().toString()));
        Observable<Boolean> dynamicKeyObs = RxTextView.textChangeEvents(mEtDynamicKey)
                .map(change -> !TextUtils.isEmpty(change.text().toString()));


        userNameObs.subscribe(show -> mImgClearName.setVisibility(show ? View.VISIBLE : View.GONE));
        pwdObs.subscribe(show -> mImgClearPwd.setVisibility(show ? View.VISIBLE : View.GONE));
        dynamicKeyObs.subscribe(show -> mImgClearDynamicKey.setVisibility(show ? View.VISIBLE : View.GONE));

        // The first form logs in only when all three fields are non-empty. For example, name and
        // password filled but an empty key gives false.
        Observable.combineLatest(userNameObs, pwdObs, dynamicKeyObs, (obs1, obs2, obs3) -> obs1 && obs2 && obs3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enable -> mTvLogin.setEnabled(enable));


        // The retry form has one field, so a single non-empty check drives both its clear icon and
        // its login button.
        RxTextView.textChangeEvents(mEtDynamicKey2)
                .map(change -> !TextUtils.isEmpty(change.text().toString()))
                .subscribe(show -> {
                    mImgClearDynamicKey2.setVisibility(show ? View.VISIBLE : View.GONE);
                    mTvLogin2.setEnabled(show);
                });
    }

    @Override
    public void initData() {
        // Closes this screen when any LoginEvent is posted on RxBus, such as the one
        // UserLoginActivity posts after a password login.
        disposables.add(RxBus.getInstance().ofType(BusEvents.LoginEvent.class)
                .subscribe(event -> finish()));
        // The reply decides which layout is shown; see showEnterpriseInfo and showFirstBinding.
        presenter.loadEnterpriseInfo();
    }

    @OnClick({R.id.imgClearName, R.id.imgClearPwd, R.id.imgClearDynamicKey, R.id.tvLogin,
            R.id.imgClearDynamicKey2, R.id.tvLogin2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgClearName:
                // Clearing the field makes its stream emit false, which hides this icon and
                // disables the matching login button.
                mEtUserName.setText("");
                break;
            case R.id.imgClearPwd:
                mEtPassWord.setText("");
                break;
            case R.id.imgClearDynamicKey:
                mEtDynamicKey.setText("");
                break;
            case R.id.tvLogin:
                // Fields are sent as typed; the only check so far is that none is empty.
                presenter.loginWithCredentials(mEtUserName.getText().toString(),
                        mEtPassWord.getText().toString(),
                        mEtDynamicKey.getText().toString());
                break;
            case R.id.imgClearDynamicKey2:
                mEtDynamicKey2.setText("");
                break;
            case R.id.tvLogin2:
                // The retry form logs in with the dynamic key alone.
                presenter.loginByToken(mEtDynamicKey2.getText().toString());
                break;
        }
    }

    @Override
    public void showEnterpriseInfo(EnterpriseInfo info) {
        // When enterprise info arrives, the retry form is shown and titled with the enterprise
        // name.
        mFirstBindingLayout.setVisibility(View.GONE);
        mRetryBindingLayout.setVisibility(View.VISIBLE);
        mTvUserName.setText(info.getEnterpriseName());
    }

    @Override
    public void showLoginResult(LoginResult result) {
        showMessage(String.format(getString(R.string.success), getString(R.string.bind)));
        AppState.isEnterpriseLogin=true;
        // The flag is set in memory and also written through SpUtils under the
        // "is_enterprise_login" key.
        SpUtils.put(this, "is_enterprise_login", AppState.isEnterpriseLogin);
        finish();
    }

    @Override
    public void showError(String error, String msg) {
        // Only msg is displayed; the error code is not used.
        showMessage(msg);
    }

    @Override
    public void showFirstBinding() {
        mFirstBindingLayout.setVisibility(View.VISIBLE);
        mRetryBindingLayout.setVisibility(View.GONE);
    }
}
