/*
 * Supplies the main GsonConverterFactory for Dagger. get() resolves a Gson from the injected
 * provider and passes it, with the module, to the static helper, which delegates to
 * provideGsonConverterFactory and rejects a null result.
 */
package com.oblera.scm.evrezo.network.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideGsonConverterFactoryFactory implements Provider {
    private final Provider gsonProvider;
    private final NetworkModule module;

    private NetworkModule_ProvideGsonConverterFactoryFactory(NetworkModule networkModule, Provider provider) {
        this.module = networkModule;
        this.gsonProvider = provider;
    }

    public static NetworkModule_ProvideGsonConverterFactoryFactory create(NetworkModule networkModule, Provider provider) {
        return new NetworkModule_ProvideGsonConverterFactoryFactory(networkModule, provider);
    }

    public static GsonConverterFactory provideGsonConverterFactory(NetworkModule networkModule, Gson gson) {
        GsonConverterFactory provideGsonConverterFactory = networkModule.provideGsonConverterFactory(gson);
        Preconditions.checkNotNullFromProvides(provideGsonConverterFactory);
        return provideGsonConverterFactory;
    }

    @Override // r30.Provider
    public GsonConverterFactory get() {
        // If the Gson provider yields null, the module method throws a NullPointerException naming
        // gson before the not-null check runs.
        return provideGsonConverterFactory(this.module, (Gson) this.gsonProvider.get());
    }
}
