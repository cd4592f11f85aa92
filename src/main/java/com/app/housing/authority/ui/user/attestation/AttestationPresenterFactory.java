/*
 * A dagger Factory that builds AttestationPresenterImpl objects. It reads a HousingApiClient from
 * the injected provider on each call and caches nothing, so every get() returns a new presenter.
 */
package com.app.housing.authority.ui.user.attestation;

import com.app.housing.authority.api.HousingApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttestationPresenterFactory implements Factory<AttestationPresenterImpl> {
  private final Provider<HousingApiClient> apiProvider;

  public AttestationPresenterFactory(Provider<HousingApiClient> apiProvider) {
      this.apiProvider = apiProvider;
  }

  public static Factory<AttestationPresenterImpl> create(Provider<HousingApiClient> apiProvider) {
      return new AttestationPresenterFactory(apiProvider);
  }

  public AttestationPresenterImpl newPresenter() {
      // The client comes from apiProvider on each call, so whether presenters share one client
      // depends on what the provider returns.
      return new AttestationPresenterImpl(apiProvider.get());
  }

  /**
   * Provider entry point; creates a new presenter.
   */
  @Override
  public AttestationPresenterImpl get() {
      return newPresenter();
  }
}
