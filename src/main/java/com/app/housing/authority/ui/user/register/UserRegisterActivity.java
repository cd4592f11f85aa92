/*
 * Drives the registration screen: it collects phone, verification code, password, name, ID number
 * and company name, keeps the register button enabled only while the first five fields pass their
 * checks, and hands requests to the injected presenter. The presenter answers through the view
 * callbacks here. A verification-code success disables the code button and starts the presenter's
 * countdown, whose ticks rewrite the button text until resetCodeButton re-enables it. A
 * registration success posts a login event on the bus and opens the attestation screen. Most field
 * binding and click wiring come from the binding class, and initViews adds the rest.
 */
package com.app.housing.authority.ui.user.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.housing.authority.R;
import com.app.housing.authority.base.BaseActivity;
import com.app.housing.authority.navigation.BusEvents;
import com.app.housing.authority.navigation.Navigator;
import com.app.housing.authority.entity.LoginResult;
import com.app.housing.authority.entity.VerifyCodeResult;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.common.VisibilityTextWatcher;
import com.hyx.app.library.common.RxBus;
import com.hyx.app.library.common.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * @des 用户注册
 */
public class UserRegisterActivity extends BaseActivity implements UserRegisterContract.UserRegisterView {

    /**
     * Filled by initInjector through the activity component; createPresenter dereferences it, so
     * injection has to run first.
     */
    @Inject
    UserRegisterPresenter presenter;
    @BindView(R.id.etPhone)
    EditText mEtPhone;//手机号
    @BindView(R.id.etCode)
    EditText mEtCode;//验证码
    @BindView(R.id.tvGetCode)
    TextView mTvGetCode;//获取验证码
    @BindView(R.id.etPassword)
    EditText mEtPassword;//密码
    @BindView(R.id.imgClearPwd)
    ImageView mImgClearPwd;
    @BindView(R.id.etUserName)
    EditText mEtUserName;//姓名
    @BindView(R.id.imgClearName)
    ImageView mImgClearName;
    @BindView(R.id.etIdCard)
    EditText mEtIdCard;//身份证号
    @BindView(R.id.imgClearId)
    ImageView mImgClearId;
    @BindView(R.id.tvRegister)
    TextView mTvRegister;
    /**
     * Not part of the register-button check and not validated on submit, so an empty company name
     * is sent as it is.
     */
    @BindView(R.id.etCompanyName)
    EditText mCompanyName;//公司名称

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_register;
    }

    @Override
    public void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching before returning gives the presenter a view to call back into; the presenter's
        // reply handlers skip their work while mView is null.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        initToolbar();
        initStatusBar();
        // The binding class wires no click for these two clear icons; onViewClicked handles them.
        mImgClearName.setOnClickListener(this::onViewClicked);
        mImgClearId.setOnClickListener(this::onViewClicked);
        mEtPassword.addTextChangedListener(new VisibilityTextWatcher(mImgClearPwd) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String psw = mEtPassword.getText().toString();
                String result = StringUtils.filterPassword(psw);
                // Replacing the text fires this callback again; the equality check ends that loop
                // once filtering leaves the text unchanged, so characters the filter removes are
                // dropped as they are typed.
                if (!psw.equals(result)) {
                    mEtPassword.setText(result);
                    // Moves the cursor back to the end of the filtered text after it has been
                    // replaced.
                    mEtPassword.setSelection(result.length());
                }
            }
        });
        // combineLatest emits only after all five streams have emitted once, and textChangeEvents
        // emits the current text on subscription, so the button state is set right away. Example:
        // a valid mobile number, an empty code and the other three fields filled give false, and
        // the button stays disabled until a code is typed.
        Observable.combineLatest(RxTextView.textChangeEvents(mEtPhone).map(tve -> StringUtils.isMobile(tve.text().toString())),
                RxTextView.textChangeEvents(mEtCode).map(tve -> !TextUtils.isEmpty(tve.text().toString())),
                RxTextView.textChangeEvents(mEtPassword).map(tve -> !TextUtils.isEmpty(tve.text().toString())),
                RxTextView.textChangeEvents(mEtUserName).map(tve -> !TextUtils.isEmpty(tve.text().toString())),
                RxTextView.textChangeEvents(mEtIdCard).map(tve -> !TextUtils.isEmpty(tve.text().toString())),
                (phoneValid, codeValid, pswValid, nameValid, idValid) -> phoneValid && codeValid && pswValid && nameValid && idValid).observeOn(AndroidSchedulers.mainThread()).subscribe(valid -> mTvRegister.setEnabled(valid));
    }


    @Override
    public void initData() {

    }

    /**
     * 重置获取验证码按钮
     */
    @Override
    public void resetCodeButton() {
        // Called by the presenter on the zero tick of the countdown, undoing the disabled state
        // and gray color set in onVerifyCodeSuccess.
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(getString(R.string.again_verify_code));
        mTvGetCode.setTextColor(getResources().getColor(R.color.font_theme));
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        String phone = mEtPhone.getText().toString();
        // The code button is not tied to the enable stream, so the number is checked here; an
        // invalid number only shows a toast and sends nothing.
        if (StringUtils.isMobile(phone)) {
            presenter.requestVerifyCode(phone);
        } else {
            showToast(getString(R.string.input_mobile_error));
        }
    }

    /**
     * 提交注册信息
     */
    private void submitRegister() {
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        String psw = mEtPassword.getText().toString();
        String userName = mEtUserName.getText().toString();
        String idCard = mEtIdCard.getText().toString();
        String companyName = mCompanyName.getText().toString();
        // Checks run in order and only the first failure is shown. Code and name are only required
        // to be non-empty, which the button's enabled state already enforces. Example: a valid
        // phone and password with a 14-character ID number stop at the ID toast; 15 or more
        // characters pass.
        if (!StringUtils.isMobile(phone)) {
            showToast(getString(R.string.input_mobile_error));
        } else if (!StringUtils.isValidPassword(psw)) {
            showToast(getString(R.string.pwd_type_trips));
        } else if (idCard.length() < 15) {
            showToast(getString(R.string.identity_card_trips));
        } else {
            presenter.register(phone, code, psw, userName, idCard, companyName);
        }
    }

    /**
     * 注册成功
     */
    @Override
    public void onRegisterSuccess(LoginResult result) {
        showToast(String.format(getString(R.string.success), getString(R.string.register)));
        // Posted before the next screen opens so bus listeners receive the login data; finish then
        // removes this screen from the back stack.
        RxBus.getInstance().post(new BusEvents.LoginEvent(result.getResult()));
        Navigator.openAttestation(this);
        finish();
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void onVerifyCodeSuccess(VerifyCodeResult result) {
        // Disabled before the countdown starts so no new code can be requested until
        // resetCodeButton runs.
        mTvGetCode.setEnabled(false);
        mTvGetCode.setTextColor(getResources().getColor(R.color.font_gray_8));
        showToast(String.format(getString(R.string.success), getString(R.string.get_verification_code)));
        // The server-supplied time sets the countdown length in one-second ticks down to zero.
        presenter.startCountdown(result.getResult().getVerifTime());
    }

    @Override
    public void showMessage(String title, String message) {
        showToast(message);
    }

    /**
     * 显示获取验证码按钮的文案
     */
    @Override
    public void showCodeButtonText(String text) {
        mTvGetCode.setText(text);
    }

    /**
     * The binding class wires clicks for the ids listed here; imgClearName and imgClearId reach
     * this method through the listeners set in initViews.
     */
    @OnClick({R.id.tvGetCode, R.id.tvRegister,R.id.imgClearPwd, R.id.imgClearCompanyName,R.id.tvAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                requestVerifyCode();
                break;
            case R.id.tvRegister:
                submitRegister();
                break;
            case R.id.imgClearPwd:
                mEtPassword.setText("");
                break;
            case R.id.imgClearCompanyName:
                mCompanyName.setText("");
                break;
            case R.id.imgClearName:
                mEtUserName.setText("");
                break;
            case R.id.imgClearId:
                mEtIdCard.setText("");
                break;
        }
    }
}
