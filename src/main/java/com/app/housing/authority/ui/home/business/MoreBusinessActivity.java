/*
 * Shows a one-column list of business sections for the menu type passed in the launch intent, and
 * routes taps on items. The sequence runs as follows: initViews creates the adapter, initData
 * reads the menu and asks the presenter to load, and the presenter calls showBusinessSections,
 * which replaces both the adapter data and the list that clicks index into. A tap on a non-header
 * item goes through a chain of checks (online flag, real-name requirement, login, certification
 * status) before opening the item's page.
 */
package com.app.housing.authority.ui.home.business;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.app.housing.authority.AppState;
import com.app.housing.authority.R;
import com.app.housing.authority.base.BaseActivity;
import com.app.housing.authority.entity.BusinessResult;
import com.app.housing.authority.entity.BusinessSection;
import com.app.housing.authority.ui.home.BusinessMenuAdapter;
import com.app.housing.authority.navigation.Navigator;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.widget.MessageDialog;

import java.util.ArrayList;

import javax.inject.Inject;

public class MoreBusinessActivity extends BaseActivity implements BusinessContract.BusinessView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Inject
    BusinessPresenterImpl presenter;

    private BusinessMenuAdapter adapter;

    private ArrayList<BusinessSection> sections;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_business;
    }

    @Override
    public void initInjector() {
        getActivityComponent().inject(this);
    }

    /**
     * Attaching before returning lets presenter callbacks reach this activity.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        showTitle(getString(R.string.business_handing));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The sections field is still null here, so the adapter starts empty until the presenter
        // delivers data.
        adapter = new BusinessMenuAdapter(sections);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the field rather than the adapter, which stays correct only
            // because showBusinessSections updates both together.
            BusinessSection section = sections.get(position);
            if (!section.isHeader) {
                // Non-header sections carry their MenuBean in t; taps on headers are ignored.
                handleMenuClick(section.t);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        BusinessResult.MenuBean menu = (BusinessResult.MenuBean) Navigator.extractMenu(this);
        // Without a menu in the intent, the title keeps the value set in initViews and nothing is
        // loaded.
        if (menu != null) {
            showTitle(String.format(getString(R.string.more_format), menu.getTypeName()));
            presenter.loadBusinesses(menu.getType());
        }
    }

    /**
     * Example: isOnline "01" with needRealName other than "01" opens the page at once. With both
     * set to "01", a logged-out user is sent to login. A certStatus matching none of the four
     * values does nothing.
     */
    private void handleMenuClick(BusinessResult.MenuBean menu) {
        if (TextUtils.equals("01", menu.getIsOnline())) {
            if (TextUtils.equals("01", menu.getNeedRealName())) {
                if (AppState.isLoggedIn) {
                    if (TextUtils.equals("noRealName", AppState.certStatus)) {//未实名认证
                        MessageDialog dialog = new MessageDialog(this, getString(R.string.notice), "您还未进行实名认证，是否马上认证？", true, () -> {
                            Navigator.openAttestation(this);
                        });
                        dialog.show();
                    } else if (TextUtils.equals("realNameNow", AppState.certStatus)) {//实名审核中
                        showToast("您的实名认证还在审核中，请等待");
                    } else if (TextUtils.equals("realNameExpired", AppState.certStatus)) {//实名已过期
                        MessageDialog dialog = new MessageDialog(this, getString(R.string.notice), "您的实名认证已过期，是否重新认证？", true, () -> {
                            Navigator.openAttestation(this);
                        });
                        dialog.show();
                    } else if (TextUtils.equals("realName", AppState.certStatus)) {//实名不需认证
                        Navigator.openHtml5(this, menu.getPageUrl());
                    }
                } else {
                    Navigator.openUserLogin(this);
                }
            } else {
                Navigator.openHtml5(this, menu.getPageUrl());
            }
        } else {
            showToast("该业务还未上线，敬请期待");
        }
    }

    @Override
    public void showBusinessSections(ArrayList<BusinessSection> sections) {
        // Kept so click positions resolve against the same list the adapter displays.
        this.sections = sections;
        adapter.setNewData(sections);
    }

    @Override
    public void showError(String code, String msg) {
        // Only the message is shown; the code is ignored.
        showToast(msg);
    }
}
