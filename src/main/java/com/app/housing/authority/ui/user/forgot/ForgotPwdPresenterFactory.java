/*
 * A dagger Factory for ForgotPwdPresenter. Each get() builds a new presenter, with a
 * HousingApiClient taken from the provider at that moment. Nothing is cached, so holding on to a
 * single instance is up to the caller.
 */
package com.app.housing.authority.ui.user.forgot;

import com.app.housing.authority.api.HousingApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPwdPresenterFactory implements Factory<ForgotPwdPresenter> {
  private final Provider<HousingApiClient> apiProvider;

  public ForgotPwdPresenterFactory(Provider<HousingApiClient> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static Factory<ForgotPwdPresenter> create(Provider<HousingApiClient> apiProvider) {
    return new ForgotPwdPresenterFactory(apiProvider);
  }

  public ForgotPwdPresenter newPresenter() {
    // The presenter's constructor is package-private, so this factory has to stay in the same
    // package.
    return new ForgotPwdPresenter(apiProvider.get());
  }

  /**
   * Provider entry point; creates a new presenter.
   */
  @Override
  public ForgotPwdPresenter get() {
    return newPresenter();
  }
}
