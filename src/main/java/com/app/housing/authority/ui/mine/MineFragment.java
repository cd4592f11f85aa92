/*
 * Shows the signed-in user's profile and certification state, or a logged-out layout, and routes
 * menu taps to other screens. A token comes from the stored user in loadLocalUser or from a
 * LoginEvent on RxBus, goes to MinePresenter.login, and the result returns through onLoginSuccess,
 * onLogoutSuccess or onRequestError. Login and logout write shared state into AppState, ApiClient,
 * preferences and the user repository, and announce it on RxBus.
 */
package com.app.housing.authority.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.housing.authority.AppState;
import com.app.housing.authority.R;
import com.app.housing.authority.api.ApiClient;
import com.app.housing.authority.base.BaseFragment;
import com.app.housing.authority.db.UserInfoRepository;
import com.app.housing.authority.di.component.ActivityComponent;
import com.app.housing.authority.entity.UserInfo;
import com.app.housing.authority.entity.UserInfoResult;
import com.app.housing.authority.navigation.BusEvents;
import com.app.housing.authority.navigation.Navigator;
import com.app.image.picker.ImagePickerDialog;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.common.RxBus;
import com.hyx.app.library.common.SpUtils;
import com.hyx.app.library.widget.MessageDialog;

public class MineFragment extends BaseFragment implements MineContract.MineView {

    @BindView(R.id.imgUserHead)
    ImageView mImgUserHead;
    @BindView(R.id.tvLogin)
    TextView mTvLogin;
    @BindView(R.id.tvUserCert)
    TextView mTvUserCert;
    @BindView(R.id.tvUserPhone)
    TextView mTvUserPhone;
    @BindView(R.id.tvCertCheck)
    TextView mTvCertCheck;
    @BindView(R.id.userInfoLayout)
    LinearLayout mUserInfoLayout;
    @BindView(R.id.logoutLayout)
    LinearLayout mLogoutLayout;
    @BindView(R.id.imgCertStatus)
    ImageView mImgCertStatus;
    @BindView(R.id.certCheckLayout)
    LinearLayout mCertCheckLayout;
    @BindView(R.id.modifyProfileLayout)
    View mModifyProfileLayout;
    /**
     * Filled by MineFragment_MembersInjector.injectPresenter; createPresenter, loadLocalUser and
     * the bus listeners dereference it, so injection must come first.
     */
    MinePresenter presenter;

    /**
     * Assigned only in loadLocalUser, yet used by onLoginSuccess and onLogoutSuccess, which
     * therefore depend on loadLocalUser having run.
     */
    private UserInfoRepository userStore;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    public void initViews(View rootView) {
        // The logged-out state is the layout's own; showUserInfo and onLogoutSuccess switch it.
    }

    @Override
    public void initListeners() {
        // saveLogin runs first so AppState and ApiClient already hold the new token, since the
        // user info request is not handed the token directly.
        disposables.add(RxBus.getInstance().ofType(BusEvents.LoginEvent.class).subscribe(event -> {
            saveLogin(event.token);
            presenter.login(event.token);
        }));
        disposables.add(RxBus.getInstance().ofType(BusEvents.UserChangedEvent.class).subscribe(event -> {
            presenter.login(AppState.token);
        }));
    }

    @Override
    public void onLoginSuccess(UserInfoResult result) {
        // This token was written into the result by MinePresenter.login from the token it was
        // called with.
        RxBus.getInstance().post(new BusEvents.UserLoadedEvent(result.getResult().getAuthToken()));
        saveLogin(result.getResult().getAuthToken());
        showUserInfo(result.getResult());
        userStore.saveUser(result.getResult());
    }

    private void showUserInfo(UserInfo userInfo) {
        mTvLogin.setText(userInfo.getNickName());
        // Setting a listener here replaces the one bound for onViewClicked, so the name no longer
        // opens login and the head image now opens the picker instead.
        mTvLogin.setOnClickListener(null);
        mImgUserHead.setOnClickListener(view->{
            ImagePickerDialog dialog = new ImagePickerDialog(activity);
            dialog.show();
        });

        mTvUserPhone.setText(userInfo.getMobile());
        mTvUserCert.setText(userInfo.getIdentityCard());

        AppState.certStatus = userInfo.getUserCertStatus();
        // "noRealName" and "realNameExpired" show the profile edit row and make the cert row open
        // attestation; the other two hide that row and make the cert row inert. Any other value
        // leaves icon, visibility and listener unchanged.
        if (TextUtils.equals("noRealName", userInfo.getUserCertStatus())) {
            mModifyProfileLayout.setVisibility(View.VISIBLE);
            mImgCertStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_cert_uncheck));
            mCertCheckLayout.setOnClickListener(view-> Navigator.openAttestation(activity));
        } else if (TextUtils.equals("realNameNow", userInfo.getUserCertStatus())) {
            mModifyProfileLayout.setVisibility(View.GONE);
            mImgCertStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_cert_checking));
            mCertCheckLayout.setOnClickListener(null);
        } else if (TextUtils.equals("realNameExpired", userInfo.getUserCertStatus())) {
            mModifyProfileLayout.setVisibility(View.VISIBLE);
            mImgCertStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_cert_overdue));
            mCertCheckLayout.setOnClickListener(view-> Navigator.openAttestation(activity));
        } else if (TextUtils.equals("realName", userInfo.getUserCertStatus())) {
            mModifyProfileLayout.setVisibility(View.GONE);
            mImgCertStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_cert_checked));
            mCertCheckLayout.setOnClickListener(null);
        }
        mUserInfoLayout.setVisibility(View.VISIBLE);
        mLogoutLayout.setVisibility(View.VISIBLE);
    }

    private void saveLogin(String token) {
        AppState.token = token;
        AppState.isLoggedIn = true;
        // Reads the enterprise flag back from preferences, default false; onLogoutSuccess writes
        // false there, so after a logout this reads false.
        AppState.isEnterpriseLogin = (boolean) SpUtils.get(getContext(),"is_enterprise_login",false);
        ApiClient.getInstance().setToken(AppState.token);
    }

    @Override
    public void initInjector() {
        ActivityComponent activityComponent = (ActivityComponent) getComponent(ActivityComponent.class);
        activityComponent.inject(this);
    }

    @Override
    public void onRequestError(String errCode, String errMsg) {
        showToast(errMsg);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching before returning keeps mView set for the presenter's showLoading calls, which
        // have no null check.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void loadLocalUser() {
        userStore = new UserInfoRepository(activity);
        UserInfo userInfo = new UserInfoRepository(activity).getUser();
        // With no stored user nothing is requested and the layout's logged-out state stays;
        // AppState is filled only once onLoginSuccess calls saveLogin.
        if (userInfo != null) {
            // The stored token is set on ApiClient first because the user info request does not
            // take it as an argument.
            ApiClient.getInstance().setToken(userInfo.getAuthToken());
            presenter.login(userInfo.getAuthToken());
        }
    }

    /**
     * ButterKnife routes these ids here; showUserInfo and onLogoutSuccess later replace the header
     * and name listeners, so those two cases run only before that.
     */
    @OnClick({R.id.imgUserHead, R.id.tvLogin, R.id.logoutLayout, R.id.modifyProfileLayout, R.id.thirdBindLayout, R.id.modifyPwdLayout, R.id.feedbackLayout, R.id.aboutLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgUserHead:
            case R.id.tvLogin:
                Navigator.openUserLogin(activity);
                break;
            case R.id.modifyProfileLayout:
                Navigator.openModifyProfile(activity);
                break;
            case R.id.logoutLayout:
                // presenter.logout is reached only through the lambda given to the confirmation
                // dialog, not on the tap itself.
                new MessageDialog(activity, getString(R.string.notice), getString(R.string.user_logout_trips), true, () -> presenter.logout()).show();
                break;
            case R.id.modifyPwdLayout:
                Navigator.openModifyPwd(activity);
                break;
            case R.id.feedbackLayout:
                break;
            case R.id.aboutLayout:
                Navigator.openAbout(activity);
                break;
        }
    }

    @Override
    public void onLogoutSuccess() {
        // Undoes saveLogin and showUserInfo; it also runs when login gets result code "2008", with
        // no logout request sent.
        AppState.token = "";
        AppState.isLoggedIn = false;
        AppState.isEnterpriseLogin = false;
        SpUtils.put(getContext(),"is_enterprise_login",AppState.isEnterpriseLogin);
        AppState.certStatus = "";
        ApiClient.getInstance().setToken("");
        mUserInfoLayout.setVisibility(View.GONE);
        mLogoutLayout.setVisibility(View.GONE);
        mImgCertStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_cert_uncheck));
        mTvLogin.setText(getString(R.string.login_or_register));
        // Header and name taps open login directly again, replacing the picker and the cleared
        // listener set by showUserInfo.
        mTvLogin.setOnClickListener(view->{
            Navigator.openUserLogin(activity);
        });
        mImgUserHead.setOnClickListener(view->{
            Navigator.openUserLogin(activity);
        });
        userStore.clearUser();
        // Posted only after AppState, preferences, ApiClient and the stored user have been reset.
        RxBus.getInstance().post(new BusEvents.LogoutEvent());
    }
}
