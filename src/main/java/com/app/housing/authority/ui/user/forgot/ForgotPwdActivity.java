/*
 * Drives the password-reset form. Three text streams gate the submit button, the get-code button
 * asks the presenter for an SMS code, and submit passes phone, code and new password to the
 * presenter. The presenter answers through the ForgotPwdContractView methods below, which lock
 * mTvGetCode during the resend countdown, unlock it when the countdown ends, and close the screen
 * once the reset succeeds. The presenter field is null until initInjector runs, and
 * createPresenter dereferences it.
 */
package com.app.housing.authority.ui.user.forgot;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.housing.authority.R;
import com.app.housing.authority.base.BaseActivity;
import com.app.housing.authority.entity.VerifyCodeResult;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.common.StringUtils;
import com.hyx.app.library.common.VisibilityTextWatcher;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Password reset screen with phone, SMS code and new password fields. Submit is enabled only while
 * all three pass the checks wired in initViews.
 */
public class ForgotPwdActivity extends BaseActivity implements ForgotPwdContract.ForgotPwdContractView{


    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.tvGetCode)
    TextView mTvGetCode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;


    /**
     * Not a ButterKnife field; ForgotPwdPresenterInjector.injectPresenter assigns it directly.
     */
    ForgotPwdPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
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
        // Strips characters that StringUtils.filterPassword rejects as they are typed. setText
        // fires this listener again, but the second pass finds nothing to strip and stops. setText
        // resets the cursor, so it is moved back to the end.
        mEtPassword.addTextChangedListener(new VisibilityTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = mEtPassword.getText().toString();
                String filtered = StringUtils.filterPassword(text);
                if (!text.equals(filtered)) {
                    mEtPassword.setText(filtered);
                    mEtPassword.setSelection(filtered.length());
                }
            }

        });

        // textChangeEvents emits the current text as soon as it is subscribed, so combineLatest
        // gets a first value from every stream at once. With empty fields the code and password
        // checks are false, so submit starts disabled.
        Observable<Boolean> phoneObservable = RxTextView.textChangeEvents(mEtPhone)
                .map(changeEvent -> {
                    String phone = changeEvent.text().toString();
                    return StringUtils.isMobile(phone);
                });

        Observable<Boolean> vCodeObservable = RxTextView.textChangeEvents(mEtCode)
                .map(changeEvent -> {
                    String code = changeEvent.text().toString();
                    // A code needs more than three characters: "1234" passes and "123" does not.
                    return code.length() > 3;
                });
        Observable<Boolean> pwdObservable = RxTextView.textChangeEvents(mEtPassword)
                .map(changeEvent -> {
                    String pwd = changeEvent.text().toString();
                    // A password needs at least six characters. submitPasswordReset still applies
                    // StringUtils.isValidPassword before anything is sent.
                    return pwd.length() > 5;
                });

        // combineLatest recomputes on any change once all three streams have emitted. For example,
        // a valid phone, code "1234" and password "abc" give false, and the button stays disabled.
        Observable.combineLatest(phoneObservable, vCodeObservable, pwdObservable,
                (t1,t2,t3) -> t1 && t2 && t3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enable ->{
                    mTvSubmit.setEnabled(enable);
                });

    }


    @Override
    public void initData() {

    }

    /**
     * Both buttons share this handler. ForgotPwdActivity_ViewBinding routes their clicks here
     * through a DebouncingOnClickListener.
     */
    @OnClick({R.id.tvGetCode, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                requestVerifyCode();
                break;
            case R.id.tvSubmit:
                submitPasswordReset();
                break;
        }
    }

    /**
     * The phone is checked here because nothing in initViews ties the get-code button to the phone
     * field's state.
     */
    private void requestVerifyCode() {
        String phone = mEtPhone.getText().toString();
        if (StringUtils.isMobile(phone)) {
            presenter.requestVerifyCode(phone);
        } else {
            showMessage(getString(R.string.input_mobile_error));
        }
    }


    /**
     * The button state only reflects the length checks, so the password is validated again here.
     * Phone and code are sent exactly as typed.
     */
    private void submitPasswordReset() {
        String password = mEtPassword.getText().toString();
        String verifyCode = mEtCode.getText().toString();
        String mobile = mEtPhone.getText().toString();
        if (StringUtils.isValidPassword(password)) {
            presenter.resetPassword(mobile, verifyCode, password);
        } else {
            showMessage(getString(R.string.pwd_type_trips));
        }
    }



    @Override
    public void showVerifyCodeResult(VerifyCodeResult result) {
        // Greys out and disables the get-code button until onCountdownFinished restores it, so no
        // second code can be requested while the countdown runs.
        mTvGetCode.setEnabled(false);
        mTvGetCode.setTextColor(getResources().getColor(R.color.font_gray_8));
        showMessage(String.format(getString(R.string.success), getString(R.string.get_verification_code)));
        // getVerifTime from the server reply sets the countdown length in seconds, because
        // startCountdown ticks once per second.
        presenter.startCountdown(result.getResult().getVerifTime());
    }

    @Override
    public void showError(String error, String msg) {
        showMessage(msg);
    }

    @Override
    public void showCountdown(String countdown) {
        // Receives labels such as "3S" from the presenter's countdown and shows them in place of
        // the button text.
        mTvGetCode.setText(countdown);
    }

    @Override
    public void onCountdownFinished() {
        // Runs on the tick that reaches 0. It undoes the disabled state and grey colour set by
        // showVerifyCodeResult.
        mTvGetCode.setEnabled(true);
        mTvGetCode.setText(getString(R.string.again_verify_code));
        mTvGetCode.setTextColor(getResources().getColor(R.color.font_theme));
    }

    @Override
    public void onPasswordChanged(String msg) {
        // The server message msg is not shown. A local success text is shown instead, and the
        // screen then closes.
        showMessage(String.format(getString(R.string.success), getString(R.string.modify_password)));
        finish();
    }
}
