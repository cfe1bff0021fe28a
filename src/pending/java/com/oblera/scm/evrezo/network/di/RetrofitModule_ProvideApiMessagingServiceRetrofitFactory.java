/*
 * Supplies a Retrofit for the messaging API: get draws an HTTP client, a Gson factory, a call
 * adapter factory and an environment config from their providers and passes them to the
 * RetrofitModule singleton's method. Every get resolves all four providers afresh and calls that
 * method anew, with no caching here, and the result is checked for null before it is returned.
 */
package com.oblera.scm.evrezo.network.di;

import config.EnvironmentConfig;

import converter.GsonFactory;

import id.Preconditions;

import dagger.internal.Provider;

import client.HttpClient;

import retrofit2.Retrofit;

import adapter.CallAdapterFactory;

public final class RetrofitModule_ProvideApiMessagingServiceRetrofitFactory implements Provider<Retrofit> {
    private final Provider<CallAdapterFactory> adapterFactoryProvider;
    private final Provider<HttpClient> clientProvider;
    private final Provider<EnvironmentConfig> environmentConfigProvider;
    private final Provider<GsonFactory> gsonFactoryProvider;

    /**
     * The constructor takes providers in client, Gson, adapter, environment order, and create
     * keeps that same order.
     */
    public RetrofitModule_ProvideApiMessagingServiceRetrofitFactory(Provider<HttpClient> clientProvider, Provider<GsonFactory> gsonFactoryProvider, Provider<CallAdapterFactory> adapterFactoryProvider, Provider<EnvironmentConfig> environmentConfigProvider) {
        this.clientProvider = clientProvider;
        this.gsonFactoryProvider = gsonFactoryProvider;
        this.adapterFactoryProvider = adapterFactoryProvider;
        this.environmentConfigProvider = environmentConfigProvider;
    }

    public static RetrofitModule_ProvideApiMessagingServiceRetrofitFactory create(Provider<HttpClient> clientProvider, Provider<GsonFactory> gsonFactoryProvider, Provider<CallAdapterFactory> adapterFactoryProvider, Provider<EnvironmentConfig> environmentConfigProvider) {
        return new RetrofitModule_ProvideApiMessagingServiceRetrofitFactory(clientProvider, gsonFactoryProvider, adapterFactoryProvider, environmentConfigProvider);
    }

    public static Retrofit provideApiMessagingServiceRetrofit(HttpClient httpClient, GsonFactory gsonFactory, CallAdapterFactory callAdapterFactory, EnvironmentConfig environmentConfig) {
        // Calls RetrofitModule.INSTANCE, so no module object is stored, unlike the
        // ApiServiceModule factory, which holds its module.
        Retrofit provideApiMessagingServiceRetrofit = RetrofitModule.INSTANCE.provideApiMessagingServiceRetrofit(httpClient, gsonFactory, callAdapterFactory, environmentConfig);
        // A null Retrofit fails here rather than reaching injection.
        Preconditions.checkNotNull(provideApiMessagingServiceRetrofit);
        return provideApiMessagingServiceRetrofit;
    }

    @Override // inject.Provider
    public Retrofit get() {
        return provideApiMessagingServiceRetrofit(this.clientProvider.get(), this.gsonFactoryProvider.get(), this.adapterFactoryProvider.get(), this.environmentConfigProvider.get());
    }
}
