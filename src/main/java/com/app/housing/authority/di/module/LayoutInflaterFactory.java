package com.app.housing.authority.di.module;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gives the LayoutInflater of the context that the provider returns at each get().
 */
public final class LayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ContextModule module;
  private final Provider<Context> contextProvider;

  public LayoutInflaterFactory(ContextModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<LayoutInflater> create(ContextModule module, Provider<Context> contextProvider) {
    return new LayoutInflaterFactory(module, contextProvider);
  }

  @Override
  public LayoutInflater get() {
    return Preconditions.checkNotNull(module.provideLayoutInflater(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
