/*
 * Shows a full-screen splash with a short countdown, then opens the main screen and finishes. The
 * timer starts in initData and is held in disposables.
 */
package com.app.housing.authority.ui.splash;

import android.widget.TextView;

import butterknife.BindView;

import com.app.housing.authority.R;
import com.app.housing.authority.base.BaseActivity;
import com.app.housing.authority.navigation.Navigator;
import com.hyx.app.library.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 开屏页
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.tvTime)
    TextView mTvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        hideToolbar();
        hideStatusBar();
    }

    @Override
    public void initData() {
        startCountdown();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public void startCountdown() {
        // The first tick comes at 500 ms and the next at 1500 ms. take(2) keeps ticks 0 and 1,
        // which map to 1 and 0, so the text reads "1s" and then "0s".
        disposables.add(Observable.interval(500, 1000, TimeUnit.MILLISECONDS)
                .take(2)
                .map(aLong -> 1 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mTvTime.setText(String.valueOf(aLong) + "s");
                    // Only the final value, 0, opens the main screen. finish then closes the
                    // splash so Back does not return to it.
                    if (aLong == 0) {
                        Navigator.openMain(this);
                        finish();
                    }
                }));
    }
}
