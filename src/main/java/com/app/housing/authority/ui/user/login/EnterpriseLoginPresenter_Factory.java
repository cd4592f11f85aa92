/*
 * Implements Dagger's Factory for EnterpriseLoginPresenter, building a presenter from the
 * HousingApiClient that the provider supplies.
 */
package com.app.housing.authority.ui.user.login;

import dagger.internal.Factory;

import com.app.housing.authority.api.HousingApiClient;

import javax.inject.Provider;

public final class EnterpriseLoginPresenter_Factory implements Factory<EnterpriseLoginPresenter> {
    private final Provider<HousingApiClient> provider;

    public EnterpriseLoginPresenter_Factory(Provider<HousingApiClient> provider) {
        this.provider = provider;
    }

    @Override
    public EnterpriseLoginPresenter get() {
        // Each call asks the provider again and returns a fresh presenter, and no instance is
        // cached here.
        return new EnterpriseLoginPresenter(provider.get());
    }

    public static Factory<EnterpriseLoginPresenter> create(Provider<HousingApiClient> provider) {
        return new EnterpriseLoginPresenter_Factory(provider);
    }
}
