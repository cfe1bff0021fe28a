/*
 * Dagger factory that builds a fresh PackageSizesPresenter on every get, handing it the
 * PackageSizesHandler that its stored provider returns at that time. The field holds Dagger's own
 * Provider type, and the javax.inject overload of create wraps its argument with
 * Providers.asDaggerProvider to fit it.
 */
package com.oblera.scm.evrezo.d2d.flow.packagesizes;

import dagger.internal.Provider;

import dagger.internal.Factory;

import dagger.internal.Providers;

public final class PackageSizesPresenter_Factory implements Factory {
    private final Provider dataHandlerProvider;

    public PackageSizesPresenter_Factory(Provider provider) {
        this.dataHandlerProvider = provider;
    }

    public static PackageSizesPresenter_Factory create(Provider provider) {
        return new PackageSizesPresenter_Factory(provider);
    }

    /**
     * K_2.o turns the javax.inject.Provider provider into the Provider type the field holds.
     */
    public static PackageSizesPresenter_Factory create(javax.inject.Provider provider) {
        return new PackageSizesPresenter_Factory(Providers.asDaggerProvider(provider));
    }

    public static PackageSizesPresenter newInstance(PackageSizesHandler packageSizesHandler) {
        return new PackageSizesPresenter(packageSizesHandler);
    }

    @Override
    public PackageSizesPresenter get() {
        // No presenter is cached here; whether the handler is shared depends on the scope of the
        // provider supplied.
        return PackageSizesPresenter_Factory.newInstance((PackageSizesHandler) this.dataHandlerProvider.get());
    }
}
