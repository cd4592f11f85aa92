/*
 * Shows an about screen: it sets the title, then reads this app's own package info to fill the
 * version line. The name, company and contact views are bound, but this class sets no text on
 * them. createPresenter returns null, and initData and initInjector do nothing.
 */
package com.app.housing.authority.ui.mine.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.app.housing.authority.R;
import com.app.housing.authority.base.BaseActivity;
import com.hyx.app.library.base.BasePresenter;

/**
 * 关于我们
 */
public class AboutInfoActivity extends BaseActivity {
    @BindView(R.id.tvAppName)
    TextView mTvAppName;
    @BindView(R.id.tvAppVersion)
    TextView mTvAppVersion;
    @BindView(R.id.tvCompanyName)
    TextView mTvCompanyName;
    @BindView(R.id.tvContactInfo)
    TextView mTvContactInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_info;
    }

    @Override
    public void initViews() {
        showTitle(getString(R.string.about_us));

        try {
            // Looking up its own package name with flags 0 gives the basic package info. Its
            // versionName is formatted into the version string resource. A NameNotFoundException
            // is only logged, so the version view keeps whatever text the layout gave it.
            PackageInfo pkInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mTvAppVersion.setText(getString(R.string.app_version_info, pkInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInjector() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
