/*
 * Provides the RxJava2CallAdapterFactory that Retrofit builders consume, taken from NetworkModule
 * with no other dependencies. get() and the static provideRxJava2CallAdapterFactory both reach the
 * module's method.
 */
package com.oblera.scm.evrezo.network.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class NetworkModule_ProvideRxJava2CallAdapterFactoryFactory implements Provider {
    private final NetworkModule module;

    private NetworkModule_ProvideRxJava2CallAdapterFactoryFactory(NetworkModule module) {
        this.module = module;
    }

    /**
     * Calls the module every time; this class keeps no instance.
     */
    @Override
    public RxJava2CallAdapterFactory get() {
        return provideRxJava2CallAdapterFactory(module);
    }

    public static NetworkModule_ProvideRxJava2CallAdapterFactoryFactory create(
            NetworkModule module) {
        return new NetworkModule_ProvideRxJava2CallAdapterFactoryFactory(module);
    }

    public static RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory(NetworkModule instance) {
        RxJava2CallAdapterFactory factory = instance.provideRxJava2CallAdapterFactory();
        // Throws NullPointerException via Dagger's Preconditions if the module returned null.
        Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }
}
