/*
 * Changes the user's password, checking three fields as the user types and again on submit before
 * ModifyPwdPresenter sends the old and new passwords. Two watchers strip disallowed characters
 * from the new and confirmation fields. A combined stream enables submit from the field lengths,
 * and submitPassword adds format and match checks. Success shows a message and closes the screen;
 * errors show only their message.
 */
package com.app.housing.authority.ui.user.modify;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.housing.authority.R;
import com.app.housing.authority.base.BaseActivity;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.common.VisibilityTextWatcher;
import com.hyx.app.library.common.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ModifyPwdActivity extends BaseActivity implements ModifyPwdContract.View {

    @BindView(R.id.etOldPwd)
    EditText mEtOldPwd;
    @BindView(R.id.etNewPwd)
    EditText mEtNewPwd;
    @BindView(R.id.etCheckPwd)
    EditText mEtCheckPwd;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;

    /**
     * ModifyPwdInjector writes this field directly, and createPresenter needs it set before it
     * runs.
     */
    ModifyPwdPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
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
        // Below, each length check is strict: 5 characters keeps submit off, and 6 counts once all
        // three fields reach that length. The old password gets no other check before it is sent.
        showTitle(getString(R.string.modify_password));

        // Calling setText inside onTextChanged fires this watcher again. The equality check writes
        // only when filtering changes the text, which stops the repeat once the text passes
        // through unchanged. setSelection then moves the cursor to the end, because setText resets
        // it.
        mEtNewPwd.addTextChangedListener(new VisibilityTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = mEtNewPwd.getText().toString();
                String filtered = StringUtils.filterPassword(text);
                if (!text.equals(filtered)) {
                    mEtNewPwd.setText(filtered);
                    mEtNewPwd.setSelection(filtered.length());
                }
            }
        });

        // Applies the same filtering to the confirmation field.
        mEtCheckPwd.addTextChangedListener(new VisibilityTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = mEtCheckPwd.getText().toString();
                String filtered = StringUtils.filterPassword(text);
                if (!text.equals(filtered)) {
                    mEtCheckPwd.setText(filtered);
                    mEtCheckPwd.setSelection(filtered.length());
                }
            }
        });

        // Submit is enabled only when every password field has more than 5 characters
        Observable.combineLatest(RxTextView.textChangeEvents(mEtOldPwd)
                        .map(event -> event.text().toString().length() > 5),
                RxTextView.textChangeEvents(mEtNewPwd)
                        .map(event -> event.text().toString().length() > 5),
                RxTextView.textChangeEvents(mEtCheckPwd)
                        .map(event -> event.text().toString().length() > 5),
                ((oldValid, newValid, checkValid) -> oldValid && newValid && checkValid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enable -> mTvSubmit.setEnabled(enable));
    }

    /**
     * Nothing is preloaded, so all fields start empty and submit starts disabled, since 0 is not
     * more than 5.
     */
    @Override
    public void initData() {

    }

    @OnClick({R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                submitPassword();
                break;

            default:
                break;
        }
    }

    private void submitPassword() {
        String oldPwd = mEtOldPwd.getText().toString();
        String newPwd = mEtNewPwd.getText().toString();
        String checkPwd = mEtCheckPwd.getText().toString();

        // The format is checked before the match, so with an invalid new password only the format
        // message shows, even when the confirmation differs.
        if (!StringUtils.isValidPassword(newPwd)) {
            showMessage(getString(R.string.pwd_type_trips));
            return;
        }
        if (!TextUtils.equals(newPwd, checkPwd)) {
            showMessage(getString(R.string.pwd_check_trips));
            return;
        }

        // Only the old and new passwords are sent; the confirmation stays on this screen.
        presenter.updatePassword(oldPwd, newPwd);
    }

    @Override
    public void onPwdModifySuccess() {
        // Unlike the profile screen, no bus event is posted before the screen closes.
        showMessage(String.format(getString(R.string.success), getString(R.string.modify_password)));
        finish();
    }

    @Override
    public void showError(String code, String msg) {
        showMessage(msg);
    }
}
