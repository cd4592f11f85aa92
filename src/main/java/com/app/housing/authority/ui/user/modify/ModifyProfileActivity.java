/*
 * Edits the stored user's name, company and ID card number and submits them through
 * ModifyProfilePresenter. The form is filled from the UserInfoRepository record, and a reactive
 * check on two fields enables submit. A click reads the three fields and hands them to the
 * presenter. When the presenter reports success, the screen posts a bus event, shows a message and
 * closes; errors show only their message.
 */
package com.app.housing.authority.ui.user.modify;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.housing.authority.R;
import com.app.housing.authority.db.UserInfoRepository;
import com.app.housing.authority.base.BaseActivity;
import com.app.housing.authority.navigation.BusEvents;
import com.app.housing.authority.entity.UserInfo;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.common.RxBus;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ModifyProfileActivity extends BaseActivity implements ModifyProfileContract.View {

    @BindView(R.id.etUserName)
    EditText mEtUserName;
    @BindView(R.id.etCompanyName)
    EditText mEtCompanyName;
    @BindView(R.id.etIdCard)
    EditText mEtIdCard;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;

    /**
     * ModifyProfileInjector writes this field directly, which is why the field is not private.
     */
    ModifyProfilePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_profile;
    }

    @Override
    public void initInjector() {
        getActivityComponent().inject(this);
    }

    /**
     * presenter is used here, so initInjector must have set it before this runs.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        // Below, RxTextView change events emit the current text on subscribe, so combineLatest has
        // both values at once and sets the submit state right away. The ID check counts
        // characters, not digits: 17 characters keeps submit off, and any 18 characters turn it
        // on.
        showTitle(getString(R.string.modify_profile));

        // Submit is enabled only with a name and an 18-character ID card number
        Observable.combineLatest(RxTextView.textChangeEvents(mEtUserName).map(event ->
                !TextUtils.isEmpty(event.text().toString())),
                RxTextView.textChangeEvents(mEtIdCard).map(event -> event.text().toString().length() == 18),
                (nameFilled, idCardValid) -> nameFilled && idCardValid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(enable -> mTvSubmit.setEnabled(enable));
    }

    @Override
    public void initData() {
        // The form fields stay empty when getUser returns null. Otherwise setText changes the
        // text, so the submit check reflects the loaded values.
        UserInfoRepository userInfoRepository = new UserInfoRepository(this);
        UserInfo userInfo = userInfoRepository.getUser();

        if (userInfo != null) {
            mEtUserName.setText(userInfo.getNickName());
            mEtCompanyName.setText(userInfo.getCompanyName());
            mEtIdCard.setText(userInfo.getIdentityCard());
        }
    }

    @OnClick({R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                submitProfile();
                break;

            default:
                break;
        }
    }

    /**
     * Only the button state guards this, so the company name is sent even when it is empty.
     */
    private void submitProfile() {
        String userName = mEtUserName.getText().toString();
        String companyName = mEtCompanyName.getText().toString();
        String identityCard = mEtIdCard.getText().toString();

        presenter.updateProfile(userName, companyName, identityCard);
    }

    @Override
    public void onModifySuccess() {
        // Tells RxBus subscribers of BusEvents.UserChangedEvent that the profile changed, before
        // the screen closes.
        RxBus.getInstance().post(new BusEvents.UserChangedEvent());
        // The success string is a format pattern, filled here with the screen title.
        showMessage(String.format(getString(R.string.success), getString(R.string.modify_profile)));
        finish();
    }

    @Override
    public void showError(String code, String msg) {
        // Only msg is shown, and code is ignored.
        showMessage(msg);
    }
}
