/*
 * Supplies HomePresenter instances for injection. Each get call builds a new presenter from an API
 * client fetched from the provider at that moment, so this factory does not reuse a presenter
 * between calls.
 */
package com.app.housing.authority.ui.home;

import dagger.internal.Factory;

import com.app.housing.authority.api.HousingApiClient;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HousingApiClient> provider;

  public HomePresenter_Factory(Provider<HousingApiClient> provider) {
    this.provider = provider;
  }

  public static Factory<HomePresenter> create(Provider<HousingApiClient> provider) {
    return new HomePresenter_Factory(provider);
  }

  @Override
  public HomePresenter get() {
    return new HomePresenter(provider.get());
  }
}
