/*
 * Supplies the PrefixBox GsonConverterFactory for Dagger. get() resolves a Gson from the injected
 * provider and hands it to the module's provideGsonConverterFactoryForPrefixBox, and the static
 * helper throws if null comes back.
 */
package com.oblera.scm.evrezo.network.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideGsonConverterFactoryForPrefixBoxFactory implements Provider {
    private final Provider gsonProvider;
    private final NetworkModule module;

    private NetworkModule_ProvideGsonConverterFactoryForPrefixBoxFactory(NetworkModule networkModule, Provider provider) {
        this.module = networkModule;
        this.gsonProvider = provider;
    }

    public static NetworkModule_ProvideGsonConverterFactoryForPrefixBoxFactory create(NetworkModule networkModule, Provider provider) {
        return new NetworkModule_ProvideGsonConverterFactoryForPrefixBoxFactory(networkModule, provider);
    }

    /**
     * The module method has the same body as the main converter method, so the parsing rules
     * depend entirely on which Gson the provider supplies.
     */
    public static GsonConverterFactory provideGsonConverterFactoryForPrefixBox(NetworkModule networkModule, Gson gson) {
        GsonConverterFactory provideGsonConverterFactoryForPrefixBox = networkModule.provideGsonConverterFactoryForPrefixBox(gson);
        Preconditions.checkNotNullFromProvides(provideGsonConverterFactoryForPrefixBox);
        return provideGsonConverterFactoryForPrefixBox;
    }

    @Override // r30.Provider
    public GsonConverterFactory get() {
        // A null Gson from the provider makes the module method throw a NullPointerException
        // naming gson.
        return provideGsonConverterFactoryForPrefixBox(this.module, (Gson) this.gsonProvider.get());
    }
}
