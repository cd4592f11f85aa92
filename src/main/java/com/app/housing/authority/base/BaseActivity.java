/*
 * Base screen that places each subclass layout inside a shared frame with a status bar and
 * toolbar, then runs a fixed setup sequence in onCreate. Subclasses supply the layout id, the
 * views and the presenter. Optional hooks for injection, listeners and data run after the views
 * exist. The presenter created here is detached in onDestroy, and getActivityComponent gives
 * subclasses a dependency component for injection.
 */
package com.app.housing.authority.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.housing.authority.R;
import com.app.housing.authority.di.component.ActivityComponent;
import com.app.housing.authority.di.component.ActivityComponentImpl;
import com.app.housing.authority.di.component.AppComponent;
import com.app.housing.authority.di.component.AppComponentImpl;
import com.app.housing.authority.di.module.ActivityModule;
import com.app.housing.authority.di.module.ContextModule;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.common.StatusBarUtils;

public abstract class BaseActivity<T extends BasePresenter> extends BaseDefaultActivity {
    private Unbinder unbinder;
    private T presenter;
    private Toolbar toolbar;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract T createPresenter();

    public void initInjector() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    /**
     * Null results are ignored, so a screen without a presenter skips detachView on destroy.
     */
    private void setPresenter(T presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    /**
     * Hides the action bar's own title and up arrow; the centered title view and the imgBack view
     * stand in for them.
     */
    protected void initToolbar() {
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            //隐藏ActionBar的标题
            supportActionBar.setDisplayShowTitleEnabled(false);
            //隐藏ActionBar的返回键
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }

        initBackButton();
    }

    protected void initBackButton() {
        findViewById(R.id.imgBack).setOnClickListener(v-> finish());
    }

    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, findViewById(R.id.statusBarView), R.color.bg_theme);
    }

    private AppComponent buildAppComponent() {
        return AppComponentImpl.builder().setContextModule(new ContextModule(getApplicationContext())).build();
    }

    private ActivityModule createActivityModule() {
        return new ActivityModule(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On KITKAT and later, the window draws under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        setContentView(R.layout.activity_base);

        // The shared frame must be set first so that containerLayout exists to receive the
        // subclass layout.
        setContainerLayout(getLayoutId());

        // Binding after both layouts are in place lets ButterKnife find views from the subclass
        // layout as well.
        unbinder = ButterKnife.bind(this);

        initStatusBar();

        initToolbar();

        StatusBarUtils.setDarkMode(this, false);

        // initViews runs before the presenter exists, so it must not use it; the listener and data
        // hooks run after the presenter is set.
        initViews();

        initInjector();

        setPresenter(createPresenter());

        initListeners();

        initData();
    }
    public void setContainerLayout(int layoutId) {
        // The view is inflated without a parent, so layout params are set by hand to fill the
        // container. removeAllViews lets a second call replace the content rather than stack it.
        View contentView = getLayoutInflater().inflate(layoutId, null, false);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout contentLayout = findViewById(R.id.containerLayout);
        contentLayout.removeAllViews();
        contentLayout.addView(contentView);
    }

    protected void showTitle(String title) {
        TextView tvCenterTitle = findViewById(R.id.tvCenterTitle);
        tvCenterTitle.setText(title);
    }

    public void hideToolbar() {
        // The toolbar is looked up again so this works even if initToolbar has not run.
        toolbar = findViewById(R.id.toolBar);
        toolbar.setVisibility(View.GONE);
    }

    public void hideStatusBar() {
        findViewById(R.id.statusBarView).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder.unbind();
    }

    /**
     * Builds a fresh AppComponent and ActivityComponent on every call, so cached objects are
     * shared only within one returned component.
     */
    protected ActivityComponent getActivityComponent() {
        return ActivityComponentImpl.builder().setAppComponent(buildAppComponent()).setActivityModule(createActivityModule()).build();
    }
}
