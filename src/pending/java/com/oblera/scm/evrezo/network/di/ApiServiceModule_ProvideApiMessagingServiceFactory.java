/*
 * Supplies an ApiMessagingService for Dagger by pulling a Retrofit from its provider and handing
 * it to the module's provideApiMessagingService.
 */
package com.oblera.scm.evrezo.network.di;

import com.oblera.scm.evrezo.network.api.ApiMessagingService;

import id.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideApiMessagingServiceFactory implements Provider<ApiMessagingService> {
    private final ApiServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiServiceModule_ProvideApiMessagingServiceFactory(ApiServiceModule apiServiceModule, Provider<Retrofit> retrofitProvider) {
        this.module = apiServiceModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceModule_ProvideApiMessagingServiceFactory create(ApiServiceModule apiServiceModule, Provider<Retrofit> retrofitProvider) {
        return new ApiServiceModule_ProvideApiMessagingServiceFactory(apiServiceModule, retrofitProvider);
    }

    public static ApiMessagingService provideApiMessagingService(ApiServiceModule instance, Retrofit retrofit) {
        ApiMessagingService service = instance.provideApiMessagingService(retrofit);
        // A null service from the module fails here instead of being injected.
        Preconditions.checkNotNull(service);
        return service;
    }

    @Override // inject.Provider
    public ApiMessagingService get() {
        // Fetches a Retrofit and calls the module on every get; nothing is cached in this class,
        // so any reuse depends on the providers and component around it.
        return provideApiMessagingService(this.module, this.retrofitProvider.get());
    }
}
