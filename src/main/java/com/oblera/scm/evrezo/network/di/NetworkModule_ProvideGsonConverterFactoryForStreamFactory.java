/*
 * Supplies the Stream GsonConverterFactory for Dagger. get() resolves a Gson from the injected
 * provider and passes it to the module's provideGsonConverterFactoryForStream, and the static
 * helper rejects a null factory.
 */
package com.oblera.scm.evrezo.network.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideGsonConverterFactoryForStreamFactory implements Provider {
    private final Provider gsonProvider;
    private final NetworkModule module;

    private NetworkModule_ProvideGsonConverterFactoryForStreamFactory(NetworkModule networkModule, Provider provider) {
        this.module = networkModule;
        this.gsonProvider = provider;
    }

    public static NetworkModule_ProvideGsonConverterFactoryForStreamFactory create(NetworkModule networkModule, Provider provider) {
        return new NetworkModule_ProvideGsonConverterFactoryForStreamFactory(networkModule, provider);
    }

    /**
     * As with the other converter factories, only the Gson passed in decides how responses are
     * parsed; the module method adds nothing of its own.
     */
    public static GsonConverterFactory provideGsonConverterFactoryForStream(NetworkModule networkModule, Gson gson) {
        GsonConverterFactory provideGsonConverterFactoryForStream = networkModule.provideGsonConverterFactoryForStream(gson);
        Preconditions.checkNotNullFromProvides(provideGsonConverterFactoryForStream);
        return provideGsonConverterFactoryForStream;
    }

    @Override // r30.Provider
    public GsonConverterFactory get() {
        // A null Gson from the provider fails in the module method with a NullPointerException
        // naming gson.
        return provideGsonConverterFactoryForStream(this.module, (Gson) this.gsonProvider.get());
    }
}
