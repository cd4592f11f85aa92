/*
 * Application-level graph that turns a ContextModule into a Context provider, then builds a
 * HousingApiClient and a LayoutInflater from that context. Each provider is wrapped in
 * DoubleCheck, so getRepository returns the same client for the life of one AppComponentImpl.
 * BaseActivity builds a fresh AppComponentImpl for each getActivityComponent call, so clients are
 * not shared across those calls.
 */
package com.app.housing.authority.di.component;

import android.content.Context;
import android.view.LayoutInflater;

import com.app.housing.authority.api.HousingApiClient;
import com.app.housing.authority.di.module.ContextFactory;
import com.app.housing.authority.di.module.ContextModule;
import com.app.housing.authority.di.module.LayoutInflaterFactory;
import com.app.housing.authority.di.module.ServiceFactory;
import com.app.housing.authority.di.module.ServiceModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    private Provider<Context> contextProvider;

    private Provider<HousingApiClient> repositoryProvider;

    private Provider<LayoutInflater> layoutInflaterProvider;

    private AppComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * contextProvider must exist before the two providers that take it, or they would capture
     * null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(Builder builder) {
        this.contextProvider =
                DoubleCheck.provider(ContextFactory.create(builder.contextModule));
        this.repositoryProvider =
                DoubleCheck.provider(ServiceFactory.create(builder.apiServiceModule, contextProvider));
        this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(builder.contextModule, contextProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public HousingApiClient getRepository() {
        return repositoryProvider.get();
    }

    public static final class Builder {
        private ContextModule contextModule;
        private ServiceModule apiServiceModule;

        private Builder() {
        }

        public AppComponent build() {
            // Only the ContextModule is mandatory; a missing one throws IllegalStateException
            // naming ContextModule.
            if (contextModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            }
            // The builder has no setter for ServiceModule, so build always supplies a default one.
            if (apiServiceModule == null) {
                this.apiServiceModule = new ServiceModule();
            }
            return new AppComponentImpl(this);
        }

        public Builder setContextModule(ContextModule contextModule) {
            // Null is rejected at once with NullPointerException.
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }
    }
}
