package com.app.housing.authority;

import android.app.Application;

import com.hyx.app.library.common.ToastUtils;

public class HousingApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
    }
}
