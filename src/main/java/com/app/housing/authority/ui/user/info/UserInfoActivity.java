/*
 * A screen that uses the base layout with the login string as its title. It has no injection, no
 * presenter and no data loading, and createPresenter returns null.
 */
package com.app.housing.authority.ui.user.info;

import com.app.housing.authority.R;
import com.app.housing.authority.base.BaseActivity;
import com.hyx.app.library.base.BasePresenter;

public class UserInfoActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        this.showTitle(getString(R.string.login));
    }

    @Override
    public void initData() {

    }

}
