/*
 * Supplies the SignalApi binding for Dagger: get() takes a Retrofit from the injected provider and
 * passes it, with the module, to the static provideSignalApi. That helper delegates to
 * ApiServiceModule and rejects a null result.
 */
package com.oblera.scm.evrezo.network.di;

import dagger.internal.Preconditions;

import app.signal.SignalApi;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ProvideSignalApiFactory implements Provider {
    private final ApiServiceModule module;
    private final Provider retrofitProvider;

    private ApiServiceModule_ProvideSignalApiFactory(ApiServiceModule apiServiceModule, Provider provider) {
        this.module = apiServiceModule;
        this.retrofitProvider = provider;
    }

    public static ApiServiceModule_ProvideSignalApiFactory create(ApiServiceModule apiServiceModule, Provider provider) {
        return new ApiServiceModule_ProvideSignalApiFactory(apiServiceModule, provider);
    }

    public static SignalApi provideSignalApi(ApiServiceModule apiServiceModule, Retrofit retrofit) {
        SignalApi provideSignalApi = apiServiceModule.provideSignalApi(retrofit);
        // checkNotNullFromProvides throws if the module method returned null, so a null SignalApi
        // never reaches the object graph.
        Preconditions.checkNotNullFromProvides(provideSignalApi);
        return provideSignalApi;
    }

    @Override // r30.Provider
    public SignalApi get() {
        return provideSignalApi(this.module, (Retrofit) this.retrofitProvider.get());
    }
}
