/*
 * Supplies the ApiStream binding for Dagger: get() resolves a Retrofit from the injected provider,
 * and the static provideStreamApi turns it into the API through ApiServiceModule. A null from the
 * module fails at the not-null check.
 */
package com.oblera.scm.evrezo.network.di;

import com.oblera.scm.evrezo.network.api.ApiStream;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideStreamApiFactory implements Provider {
    private final ApiServiceModule module;
    private final Provider retrofitProvider;

    private ApiServiceModule_ProvideStreamApiFactory(ApiServiceModule apiServiceModule, Provider provider) {
        this.module = apiServiceModule;
        this.retrofitProvider = provider;
    }

    public static ApiServiceModule_ProvideStreamApiFactory create(ApiServiceModule apiServiceModule, Provider provider) {
        return new ApiServiceModule_ProvideStreamApiFactory(apiServiceModule, provider);
    }

    public static ApiStream provideStreamApi(ApiServiceModule apiServiceModule, Retrofit retrofit) {
        ApiStream provideStreamApi = apiServiceModule.provideStreamApi(retrofit);
        Preconditions.checkNotNullFromProvides(provideStreamApi);
        return provideStreamApi;
    }

    @Override // r30.Provider
    public ApiStream get() {
        // get() keeps no cached value, so each call asks the Retrofit provider again and invokes
        // the module method again.
        return provideStreamApi(this.module, (Retrofit) this.retrofitProvider.get());
    }
}
