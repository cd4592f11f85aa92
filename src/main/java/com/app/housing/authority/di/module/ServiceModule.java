package com.app.housing.authority.di.module;

import android.content.Context;

import com.app.housing.authority.api.HousingApiClient;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the client of the housing server's API.
 */
@Module
public class ServiceModule {

    public ServiceModule() {
    }

    @Provides
    public HousingApiClient provideHousingApiClient(Context context) {
        return new HousingApiClient(context);
    }
}
