/*
 * Implements Dagger's Factory for UserLoginPresenter, building each presenter from the
 * HousingApiClient its provider supplies.
 */
package com.app.housing.authority.ui.user.login;

import dagger.internal.Factory;

import com.app.housing.authority.api.HousingApiClient;

import javax.inject.Provider;

public final class UserLoginPresenter_Factory implements Factory<UserLoginPresenter> {
    private final Provider<HousingApiClient> provider;

    public UserLoginPresenter_Factory(Provider<HousingApiClient> provider) {
        this.provider = provider;
    }

    @Override
    public UserLoginPresenter get() {
        return new UserLoginPresenter(provider.get());
    }

    /**
     * Wraps the provider and returns it as the Factory type. The provider is only read when get
     * runs.
     */
    public static Factory<UserLoginPresenter> create(Provider<HousingApiClient> provider) {
        return new UserLoginPresenter_Factory(provider);
    }
}
