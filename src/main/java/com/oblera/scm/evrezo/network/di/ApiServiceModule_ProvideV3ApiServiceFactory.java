/*
 * Supplies the ApiV3 binding for Dagger: get() resolves a Retrofit and passes it, with the module,
 * to the static provideV3ApiService, which delegates to ApiServiceModule and throws if the module
 * returns null.
 */
package com.oblera.scm.evrezo.network.di;

import com.oblera.scm.evrezo.network.api.ApiV3;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideV3ApiServiceFactory implements Provider {
    private final ApiServiceModule module;
    private final Provider retrofitProvider;

    private ApiServiceModule_ProvideV3ApiServiceFactory(ApiServiceModule apiServiceModule, Provider provider) {
        this.module = apiServiceModule;
        this.retrofitProvider = provider;
    }

    /**
     * create only stores the module and provider, so no Retrofit is resolved until get() runs.
     */
    public static ApiServiceModule_ProvideV3ApiServiceFactory create(ApiServiceModule apiServiceModule, Provider provider) {
        return new ApiServiceModule_ProvideV3ApiServiceFactory(apiServiceModule, provider);
    }

    public static ApiV3 provideV3ApiService(ApiServiceModule apiServiceModule, Retrofit retrofit) {
        ApiV3 provideV3ApiService = apiServiceModule.provideV3ApiService(retrofit);
        Preconditions.checkNotNullFromProvides(provideV3ApiService);
        return provideV3ApiService;
    }

    @Override // r30.Provider
    public ApiV3 get() {
        return provideV3ApiService(this.module, (Retrofit) this.retrofitProvider.get());
    }
}
