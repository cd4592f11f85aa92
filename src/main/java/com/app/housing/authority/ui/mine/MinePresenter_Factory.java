/*
 * Dagger factory that builds a new MinePresenter on every get call, using the HousingApiClient the
 * provider returns at that moment.
 */
package com.app.housing.authority.ui.mine;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.app.housing.authority.api.HousingApiClient;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<HousingApiClient> provider;

  public MinePresenter_Factory(Provider<HousingApiClient> provider) {
    this.provider = provider;
  }

  @Override
  public MinePresenter get() {
    return new MinePresenter(provider.get());
  }

  /**
   * Wraps the provider without calling it; no client is fetched until get.
   */
  public static Factory<MinePresenter> create(Provider<HousingApiClient> provider) {
    return new MinePresenter_Factory(provider);
  }
}
