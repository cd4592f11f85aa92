/*
 * Builds MainPresenter instances for Dagger. Each get asks the provider for a HousingApiClient and
 * passes it to the presenter's package-private constructor.
 */
package com.app.housing.authority.ui.main;

import com.app.housing.authority.api.HousingApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<HousingApiClient> dataManagerProvider;

    public MainPresenter_Factory(Provider<HousingApiClient> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public MainPresenter get() {
        // Creates a new presenter on each call. Whether the client is shared between presenters
        // depends only on the provider.
        return new MainPresenter(dataManagerProvider.get());
    }

    public static Factory<MainPresenter> create(
            Provider<HousingApiClient> dataManagerProvider) {
        return new MainPresenter_Factory(dataManagerProvider);
    }
}
