/*
 * Builds the registration presenter for the dependency injection graph: each get call creates a
 * new presenter with an API client taken from the provider at that moment, and create wraps a
 * provider in a factory.
 */
package com.app.housing.authority.ui.user.register;

import dagger.internal.Factory;

import com.app.housing.authority.api.HousingApiClient;

import javax.inject.Provider;

public final class UserRegisterPresenter_Factory implements Factory<UserRegisterPresenter> {
  private final Provider<HousingApiClient> apiProvider;

  public UserRegisterPresenter_Factory(Provider<HousingApiClient> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserRegisterPresenter get() {
    // Nothing is cached, so two calls yield two separate presenters.
    return new UserRegisterPresenter(apiProvider.get());
  }

  public static Factory<UserRegisterPresenter> create(Provider<HousingApiClient> apiProvider) {
    return new UserRegisterPresenter_Factory(apiProvider);
  }
}
