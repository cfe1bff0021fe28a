/*
 * Supplies the HTTP logging interceptor for Dagger: get() calls the module's
 * provideHttpLoggingInterceptor, which sets the level to BODY, and the static helper throws if the
 * module returns null.
 */
package com.oblera.scm.evrezo.network.di;

import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Provider;

public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Provider {
    private final NetworkModule module;

    private NetworkModule_ProvideHttpLoggingInterceptorFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static NetworkModule_ProvideHttpLoggingInterceptorFactory create(NetworkModule networkModule) {
        return new NetworkModule_ProvideHttpLoggingInterceptorFactory(networkModule);
    }

    public static HttpLoggingInterceptor provideHttpLoggingInterceptor(NetworkModule networkModule) {
        HttpLoggingInterceptor provideHttpLoggingInterceptor = networkModule.provideHttpLoggingInterceptor();
        Preconditions.checkNotNullFromProvides(provideHttpLoggingInterceptor);
        return provideHttpLoggingInterceptor;
    }

    @Override // r30.Provider
    public HttpLoggingInterceptor get() {
        // Each call builds a new interceptor, so changing the level on one instance does not
        // affect the others.
        return provideHttpLoggingInterceptor(this.module);
    }
}
