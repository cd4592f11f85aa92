/*
 * Password login screen. It has user name and password fields with clear icons, a login button
 * enabled only while both fields are non-empty, and links to the forgot-password and register
 * screens. Login runs through UserLoginPresenter. On a successful result the screen posts a
 * LoginEvent on RxBus, shows a success message and finishes.
 */
package com.app.housing.authority.ui.user.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.housing.authority.R;
import com.app.housing.authority.base.BaseActivity;
import com.app.housing.authority.entity.LoginResult;
import com.app.housing.authority.navigation.BusEvents;
import com.app.housing.authority.navigation.Navigator;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.common.RxBus;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserLoginActivity extends BaseActivity implements UserLoginContract.View {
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
    @BindView(R.id.tvLogin)
    TextView mTvLogin;

    /**
     * Not a ButterKnife field; initInjector fills it through the activity component.
     */
    UserLoginPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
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


        // Each stream emits the current text when subscribed, so the icons and the button get
        // their state before the user types.
        Observable<Boolean> userNameObs = RxTextView.textChangeEvents(mEtUserName)
                .map(change -> !TextUtils.isEmpty(change.text().toString()));
        Observable<Boolean> pwdObs = RxTextView.textChangeEvents(mEtPassWord)
                .map(change -> !TextUtils.isEmpty(change.text().toString()));

        userNameObs.subscribe(show -> mImgClearName.setVisibility(show ? View.VISIBLE : View.GONE));
        pwdObs.subscribe(show -> mImgClearPwd.setVisibility(show ? View.VISIBLE : View.GONE));
        // Login needs both fields non-empty. For example, a name with an empty password gives
        // false.
        Observable.combineLatest(userNameObs, pwdObs, (obs1, obs2) -> obs1 && obs2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enable -> mTvLogin.setEnabled(enable));

    }

    @Override
    public void initData() {
        // Closes on any LoginEvent posted on RxBus, including one from another screen.
        disposables.add(RxBus.getInstance().ofType(BusEvents.LoginEvent.class)
                .subscribe(event -> finish()));
    }

    @OnClick({R.id.imgClearName, R.id.imgClearPwd, R.id.tvForgotPwd, R.id.tvLogin, R.id.tvRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgClearName:
                // Clearing the field makes its stream emit false, which hides this icon and
                // disables login.
                mEtUserName.setText("");
                break;
            case R.id.imgClearPwd:
                mEtPassWord.setText("");
                break;
            case R.id.tvForgotPwd:
                // Navigation is handed to Navigator; this screen does not finish here.
                Navigator.openForgotPwd(this);
                break;
            case R.id.tvLogin:
                // Values are sent as typed; the only check so far is that both are non-empty.
                presenter.loginWithPassword(mEtUserName.getText().toString(), mEtPassWord.getText().toString());

                break;
            case R.id.tvRegister:
                Navigator.openRegister(this);
                break;
        }
    }

    /**
     * This screen also listens for LoginEvent in initData, so the event posted here can reach its
     * own subscription as well as those of other screens.
     */
    @Override
    public void showLoginResult(LoginResult result) {
        // Posting the result closes other screens that listen for LoginEvent, such as
        // CompanyLoginActivity. This screen then finishes as well.
        RxBus.getInstance().post(new BusEvents.LoginEvent(result.getResult()));
        showMessage(String.format(getString(R.string.success), getString(R.string.login)));
        finish();
    }

    @Override
    public void showError(String error, String msg) {
        // Only msg is displayed; the error code is not used.
        showMessage(msg);
    }


}
