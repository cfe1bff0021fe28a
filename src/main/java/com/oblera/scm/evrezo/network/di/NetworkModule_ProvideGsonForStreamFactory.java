/*
 * Supplies the Stream Gson for Dagger: get() calls the module's provideGsonForStream, which builds
 * a Gson with default settings, and the static helper rejects a null result.
 */
package com.oblera.scm.evrezo.network.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class NetworkModule_ProvideGsonForStreamFactory implements Provider {
    private final NetworkModule module;

    private NetworkModule_ProvideGsonForStreamFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static NetworkModule_ProvideGsonForStreamFactory create(NetworkModule networkModule) {
        return new NetworkModule_ProvideGsonForStreamFactory(networkModule);
    }

    public static Gson provideGsonForStream(NetworkModule networkModule) {
        Gson provideGsonForStream = networkModule.provideGsonForStream();
        Preconditions.checkNotNullFromProvides(provideGsonForStream);
        return provideGsonForStream;
    }

    @Override // r30.Provider
    public Gson get() {
        // Each get() builds a new Gson instead of reusing a previous one.
        return provideGsonForStream(this.module);
    }
}
