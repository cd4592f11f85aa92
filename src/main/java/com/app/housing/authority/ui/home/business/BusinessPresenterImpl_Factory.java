/*
 * Dagger factory that builds BusinessPresenterImpl from a provider of the API client.
 */
package com.app.housing.authority.ui.home.business;

import com.app.housing.authority.api.HousingApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessPresenterImpl_Factory implements Factory<BusinessPresenterImpl> {
    private final Provider<HousingApiClient> modelProvider;

    public BusinessPresenterImpl_Factory(Provider<HousingApiClient> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public BusinessPresenterImpl get() {
        // Each call builds a new presenter and pulls a client from the provider at that moment, so
        // presenters are not shared.
        return new BusinessPresenterImpl(modelProvider.get());
    }

    public static Factory<BusinessPresenterImpl> create(Provider<HousingApiClient> modelProvider){
        return new BusinessPresenterImpl_Factory(modelProvider);
    }
}
