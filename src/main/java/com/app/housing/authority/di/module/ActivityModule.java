package com.app.housing.authority.di.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the activity the component was built for.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    public Activity provideActivity() {
        return activity;
    }
}
