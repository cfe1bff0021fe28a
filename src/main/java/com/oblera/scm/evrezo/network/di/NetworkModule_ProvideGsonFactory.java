/*
 * Supplies the main Gson for Dagger: get() calls the module's provideGson, which registers the
 * custom deserializers and the naming and number rules, and the static helper throws if null is
 * returned.
 */
package com.oblera.scm.evrezo.network.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class NetworkModule_ProvideGsonFactory implements Provider {
    private final NetworkModule module;

    private NetworkModule_ProvideGsonFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static NetworkModule_ProvideGsonFactory create(NetworkModule networkModule) {
        return new NetworkModule_ProvideGsonFactory(networkModule);
    }

    public static Gson provideGson(NetworkModule networkModule) {
        Gson provideGson = networkModule.provideGson();
        Preconditions.checkNotNullFromProvides(provideGson);
        return provideGson;
    }

    @Override // r30.Provider
    public Gson get() {
        // This class keeps no cache, so each get() builds a new Gson.
        return provideGson(this.module);
    }
}
