/*
 * Supplies the PrefixBox Gson for Dagger: get() calls the module's provideGsonForPrefixBox, which
 * returns a default-configured Gson, and the static helper throws on null.
 */
package com.oblera.scm.evrezo.network.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class NetworkModule_ProvideGsonForPrefixBoxFactory implements Provider {
    private final NetworkModule module;

    private NetworkModule_ProvideGsonForPrefixBoxFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static NetworkModule_ProvideGsonForPrefixBoxFactory create(NetworkModule networkModule) {
        return new NetworkModule_ProvideGsonForPrefixBoxFactory(networkModule);
    }

    public static Gson provideGsonForPrefixBox(NetworkModule networkModule) {
        Gson provideGsonForPrefixBox = networkModule.provideGsonForPrefixBox();
        Preconditions.checkNotNullFromProvides(provideGsonForPrefixBox);
        return provideGsonForPrefixBox;
    }

    @Override // r30.Provider
    public Gson get() {
        // No caching happens here; every call builds a new default Gson.
        return provideGsonForPrefixBox(this.module);
    }
}
