/*
 * Supplies the ErrorMapper binding for Dagger: get() calls the module's provideErrorHandler
 * through the static helper, which throws if the module returns null.
 */
package com.oblera.scm.evrezo.network.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import app.network.error.ErrorMapper;

public final class NetworkModule_ProvideErrorHandlerFactory implements Provider {
    private final NetworkModule module;

    private NetworkModule_ProvideErrorHandlerFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static NetworkModule_ProvideErrorHandlerFactory create(NetworkModule networkModule) {
        return new NetworkModule_ProvideErrorHandlerFactory(networkModule);
    }

    public static ErrorMapper provideErrorHandler(NetworkModule networkModule) {
        ErrorMapper provideErrorHandler = networkModule.provideErrorHandler();
        Preconditions.checkNotNullFromProvides(provideErrorHandler);
        return provideErrorHandler;
    }

    @Override // r30.Provider
    public ErrorMapper get() {
        // The module is called again on each get(), so each call yields a new NetworkErrorMapper.
        return provideErrorHandler(this.module);
    }
}
