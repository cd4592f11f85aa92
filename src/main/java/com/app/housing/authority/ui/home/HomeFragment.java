/*
 * Shows the home screen: one local banner image, a pull-to-refresh sectioned business menu, and
 * the rules for what tapping a menu item does. The injected presenter loads the list in initData
 * and on every pull, and delivers it to showSections, which replaces the adapter data and stops
 * the spinner. Taps pass through the online, real-name and login checks based on AppState before
 * the presenter verifies the service and calls back openPage, showBindDialog or navigateToBind.
 * createPresenter dereferences the injected field, so injection has to happen before it runs.
 */
package com.app.housing.authority.ui.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.app.housing.authority.AppState;
import com.app.housing.authority.R;
import com.app.housing.authority.api.ApiClient;
import com.app.housing.authority.base.BaseFragment;
import com.app.housing.authority.di.component.ActivityComponent;
import com.app.housing.authority.entity.BusinessResult;
import com.app.housing.authority.entity.BusinessSection;
import com.app.housing.authority.navigation.Navigator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.widget.LocalImageHolderView;
import com.hyx.app.library.widget.MessageDialog;

import java.util.ArrayList;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment implements HomeContract.HomeView {

    @BindView(R.id.bannerView)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Inject
    HomePresenter presenter;

    private BusinessMenuAdapter menuAdapter;
    /**
     * The click listener reads this field rather than a captured list. After showSections replaces
     * it, positions still index the same list the adapter displays.
     */
    private ArrayList<BusinessSection> sections = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initArguments(Bundle bundle) {
    }

    @Override
    public void initViews(View view) {
        //刷新控件
        mSwipeRefresh.setColorSchemeResources(R.color.bg_blue, R.color.bg_green, R.color.bg_red);
        // The spinner is turned on explicitly before reloading. Either showSections or showError
        // turns it off again.
        mSwipeRefresh.setOnRefreshListener(() -> {
            mSwipeRefresh.setRefreshing(true);
            presenter.loadBusinessList();
        });

        //初始化菜单列表
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        menuAdapter = new BusinessMenuAdapter(sections);
        // Header rows ignore taps. A content row with no page URL opens the more-businesses screen
        // with its bean, and every other content row goes through handleMenuClick.
        menuAdapter.setOnItemClickListener((adapter, view1, position) -> {
            BusinessSection section = sections.get(position);
            if (!section.isHeader) {
                BusinessResult.MenuBean menuBean = section.t;
                if (TextUtils.isEmpty(menuBean.getPageUrl())) {
                    Navigator.openMoreBusiness(activity, menuBean);
                } else {
                    handleMenuClick(menuBean);
                }


            }
        });
        mRecyclerView.setAdapter(menuAdapter);
    }


    @Override
    public void initInjector() {
        ((ActivityComponent) getComponent(ActivityComponent.class)).inject(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is returned, so callbacks from
        // loadBusinessList have a view to deliver to.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        presenter.loadBusinessList();

        //加载轮播图
        ArrayList<Integer> localImages = new ArrayList<>();
        // The banner has exactly one local image, with no remote banner data.
        localImages.add(R.drawable.ic_banner);

        mConvenientBanner.setPages(() -> new LocalImageHolderView(), localImages)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                .setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        // A tap on any banner page opens the same introduction page, built from
                        // the server root.
                        Navigator.openHtml5(activity, ApiClient.serverRoot() + "poseidon-server/plat/housingBusiness/introduce.html");
                    }
                });
        // Looping and paging by hand are both turned off for the banner.
        mConvenientBanner.setCanLoop(false);
        mConvenientBanner.setManualPageable(false);
    }


    /**
     * 处理菜单点击事件
     */
    private void handleMenuClick(BusinessResult.MenuBean menuBean) {

        // Checks run in order. A business that is not "01" online only shows a toast. If real-name
        // verification is not required ("01"), the page URL opens directly, with no service check
        // or binding step. If it is required, a logged-out user goes to login, and a logged-in
        // user is handled by certStatus. Any certStatus value other than the four listed does
        // nothing.
        if (!TextUtils.equals("01", menuBean.getIsOnline())) {
            showToast("该业务还未上线，敬请期待");
        } else {
            //需要实名认证
            if (TextUtils.equals("01", menuBean.getNeedRealName())) {
                if (AppState.isLoggedIn) {
                    if (TextUtils.equals("noRealName", AppState.certStatus)) {
                        new MessageDialog(activity, getString(R.string.notice),
                                "您还未进行实名认证，是否马上认证？", true, () -> Navigator.openAttestation(activity)).show();
                    } else if (TextUtils.equals("realNameNow", AppState.certStatus)) {
                        showToast("您的实名认证还在审核中，请等待");
                    } else if (TextUtils.equals("realNameExpired", AppState.certStatus)) {
                        new MessageDialog(activity, getString(R.string.notice),
                                "您的实名认证已过期，是否重新认证？", true, () -> Navigator.openAttestation(activity)).show();
                    } else if (TextUtils.equals("realName", AppState.certStatus)) {
                        // Only a user whose status is exactly "realName" reaches the server-side
                        // service check.
                        presenter.checkAndOpen(menuBean.getBusinessType(), menuBean.getServiceEnum(), menuBean.getPageUrl());
                    }

                } else {
                    Navigator.openUserLogin(activity);
                }
            } else {
                Navigator.openHtml5(activity, menuBean.getPageUrl());
            }

        }

    }

    @Override
    public void showSections(ArrayList<BusinessSection> sections) {
        mSwipeRefresh.setRefreshing(false);
        // Replacing both the field and the adapter data keeps click positions aligned with what is
        // displayed.
        this.sections = sections;
        menuAdapter.setNewData(this.sections);
    }

    @Override
    public void openPage(String businessType, String pageUrl) {
        Navigator.openHtml5(activity, pageUrl);
    }

    @Override
    public void showError(String code, String message) {
        // The message can come from the server's own text when the result code is not "9999"; in
        // that case the presenter passes an empty code.
        showToast(message);
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void showBindDialog() {
        // Confirming the dialog opens the company login screen, the same destination that
        // navigateToBind opens without asking.
        new MessageDialog(activity, getString(R.string.notice), "该业务需要企业账号绑定，是否绑定？", true, () -> {
            Navigator.openCompanyLogin(activity);
        }).show();
    }

    @Override
    public void navigateToBind() {
        Navigator.openCompanyLogin(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-paging stops while the fragment is paused and restarts on resume every 3000 ms.
        mConvenientBanner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        mConvenientBanner.startTurning(3000);
    }
}
