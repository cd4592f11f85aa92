package com.app.housing.authority.di.module;

import android.content.Context;

import com.app.housing.authority.api.HousingApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new HousingApiClient on every get(), with the context the provider returns at that call.
 */
public final class ServiceFactory implements Factory<HousingApiClient> {
  private final ServiceModule module;
  private final Provider<Context> contextProvider;

  public ServiceFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<HousingApiClient> create(ServiceModule module, Provider<Context> contextProvider) {
    return new ServiceFactory(module, contextProvider);
  }

  @Override
  public HousingApiClient get() {
    return Preconditions.checkNotNull(module.provideHousingApiClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
