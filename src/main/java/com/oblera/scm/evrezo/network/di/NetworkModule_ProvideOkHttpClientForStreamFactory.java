/*
 * Supplies the OkHttpClient for streaming from a NetworkModule and a single logger provider. get()
 * reads the logger, casts it to HttpLoggingInterceptor and calls the static
 * provideOkHttpClientForStream, which asks the module for the client and throws on null.
 */
package com.oblera.scm.evrezo.network.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Provider;

public final class NetworkModule_ProvideOkHttpClientForStreamFactory implements Provider {
    private final NetworkModule module;

    private final Provider loggerProvider;

    private NetworkModule_ProvideOkHttpClientForStreamFactory(NetworkModule module,
            Provider loggerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Reads the logger and builds through the module on every call; nothing is cached here.
     */
    @Override
    public OkHttpClient get() {
        return provideOkHttpClientForStream(module, (HttpLoggingInterceptor) loggerProvider.get());
    }

    public static NetworkModule_ProvideOkHttpClientForStreamFactory create(NetworkModule module,
            Provider loggerProvider) {
        return new NetworkModule_ProvideOkHttpClientForStreamFactory(module, loggerProvider);
    }

    public static OkHttpClient provideOkHttpClientForStream(NetworkModule instance,
            HttpLoggingInterceptor logger) {
        OkHttpClient client = instance.provideOkHttpClientForStream(logger);
        // A null from the module raises NullPointerException rather than being returned.
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }
}
