/*
 * Hosts the app's four tab pages (home, search, message, mine) in one pager and switches between
 * them from four buttons, sending the user to login first on the search and message tabs. During
 * setup it asks for storage and camera permissions. It listens on the shared bus for a go-home
 * event, and hands the device id to ApiClient when phone-state permission is already granted. The
 * presenter is injected in initInjector and attached in createPresenter, so injection must run
 * first. Leaving the app takes a second back press within two seconds.
 */
package com.app.housing.authority.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.housing.authority.AppState;
import com.app.housing.authority.R;
import com.app.housing.authority.api.ApiClient;
import com.app.housing.authority.base.BaseActivity;
import com.app.housing.authority.db.UserInfoRepository;
import com.app.housing.authority.di.ComponentHolder;
import com.app.housing.authority.di.component.ActivityComponent;
import com.app.housing.authority.ui.home.HomeFragment;
import com.app.housing.authority.ui.message.MessageFragment;
import com.app.housing.authority.ui.mine.MineFragment;
import com.app.housing.authority.ui.search.SearchFragment;
import com.app.housing.authority.navigation.BusEvents;
import com.app.housing.authority.navigation.Navigator;
import com.hyx.app.library.adapter.ViewPagerAdapter;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.common.RxBus;
import com.hyx.app.library.widget.CustomViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements ComponentHolder<ActivityComponent>, MainContract.View {

    /**
     * Package-private so MainActivityPresenterInjector can assign it; it stays null until
     * injection runs.
     */
    MainPresenter presenter;

    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always show the toast rather than exit.
     */
    private long lastBackPressTime = 0;

    private ActivityComponent component;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initInjector() {
        // Kept in a field so getComponent can hand the same component to whoever asks for it.
        component = getActivityComponent();
        component.inject(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Dereferences presenter, so this throws if initInjector has not injected it yet.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        hideToolbar();
        hideStatusBar();
        UserInfoRepository userInfoRepository = new UserInfoRepository(this);
        userInfoRepository.getUser();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new SearchFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.tab_home));
        titles.add(getString(R.string.tab_search));
        titles.add(getString(R.string.tab_message));
        titles.add(getString(R.string.tab_mine));
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        // With four pages the limit is 3, which keeps every page alive off screen. Switching tabs
        // therefore never recreates a fragment or drops its bus subscriptions.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        RxPermissions mRxPermissions = new RxPermissions(this);

        mRxPermissions.requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(granted -> {

        });

    }

    @Override
    public void initData() {
        // Kept in disposables with the activity's other subscriptions. Each GoHomeEvent starts
        // MainActivity again.
        disposables.add(RxBus.getInstance().ofType(BusEvents.GoHomeEvent.class)
                .subscribe(event -> {
                    startActivity(new Intent(MainActivity.this, MainActivity.class));
                }));
        // READ_PHONE_STATE is not among the permissions requested above. When it has not been
        // granted, ApiClient is left without a device id from here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            ApiClient.getInstance().setDeviceId(deviceId);
        }
    }

    @Override
    public ActivityComponent getComponent() {
        return this.component;
    }

    @Override
    public void showMessage(String title, String message) {
    }

    @OnClick({R.id.rbHome, R.id.rbSearch, R.id.rbMessage, R.id.rbMine})
    public void onViewClicked(View view) {
        // Tab indexes follow the fragment order built in initViews: home 0, search 1, message 2,
        // mine 3. Passing false switches pages without the scroll animation. On search and message
        // the page changes first, then login opens over it when the user is logged out.
        switch (view.getId()) {
            case R.id.rbHome:
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.rbSearch:
                mViewPager.setCurrentItem(1, false);
                if (!AppState.isLoggedIn) {
                    Navigator.openUserLogin(this);
                }
                break;
            case R.id.rbMessage:
                mViewPager.setCurrentItem(2, false);
                if (!AppState.isLoggedIn) {
                    Navigator.openUserLogin(this);
                }
                break;
            case R.id.rbMine:
                mViewPager.setCurrentItem(3, false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isExitConfirmed()) {
            RxBus.getInstance().reset();
            finish();
        }
    }

    // A second back press within two seconds confirms the exit.
    private boolean isExitConfirmed() {
        boolean result;
        // Worked example: a press at 10000 ms with the stored time at 0 gives 10000 > 2000, so it
        // toasts, stores 10000 and returns false. A press at 11500 gives 1500 and returns true. A
        // gap of exactly 2000 also exits, since the test is strictly greater.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
