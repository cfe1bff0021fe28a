/*
 * Dagger factory that builds a new PackageSizesHandler on each get, taking its DataRepository from
 * the stored provider at that moment. The two create overloads differ only in the provider type
 * they accept, and the javax.inject one adapts its argument first. newInstance lets other Dagger
 * code build the handler without a factory instance.
 */
package com.oblera.scm.evrezo.d2d.flow.packagesizes;

import dagger.internal.Provider;

import dagger.internal.Factory;

import com.oblera.scm.evrezo.d2d.flow.data.DataRepository;

import dagger.internal.Providers;

public final class PackageSizesHandler_Factory implements Factory {
    private final Provider dataRepositoryProvider;

    public PackageSizesHandler_Factory(Provider provider) {
        this.dataRepositoryProvider = provider;
    }

    public static PackageSizesHandler_Factory create(Provider provider) {
        return new PackageSizesHandler_Factory(provider);
    }

    /**
     * An javax.inject.Provider provider is passed through K_2.o, so both overloads store the same Provider type.
     */
    public static PackageSizesHandler_Factory create(javax.inject.Provider provider) {
        return new PackageSizesHandler_Factory(Providers.asDaggerProvider(provider));
    }

    public static PackageSizesHandler newInstance(DataRepository dataRepository) {
        return new PackageSizesHandler(dataRepository);
    }

    @Override
    public PackageSizesHandler get() {
        // The stored Provider is untyped, so a provider that returns some other type fails here
        // with ClassCastException.
        return PackageSizesHandler_Factory.newInstance((DataRepository) this.dataRepositoryProvider.get());
    }
}
