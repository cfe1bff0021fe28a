package com.oblera.scm.evrezo.d2d.flow.packagesizes;

import Sh.c_2;

import Ul.a_2;

import om.K_2;

/**
 * Each get returns a fresh PackageSizesPresenter built from a handler fetched at that moment.
 */
public final class PackageSizesPresenter_Factory implements c_2 {
    private final c_2 dataHandlerProvider;

    public PackageSizesPresenter_Factory(c_2 provider) {
        this.dataHandlerProvider = provider;
    }

    public static PackageSizesPresenter_Factory create(c_2 provider) {
        return new PackageSizesPresenter_Factory(provider);
    }

    /**
     * K_2.o turns the a_2 provider into the c_2 type the field holds.
     */
    public static PackageSizesPresenter_Factory create(a_2 provider) {
        return new PackageSizesPresenter_Factory(K_2.o(provider));
    }

    public static PackageSizesPresenter newInstance(PackageSizesHandler packageSizesHandler) {
        return new PackageSizesPresenter(packageSizesHandler);
    }

    @Override
    public PackageSizesPresenter get() {
        return PackageSizesPresenter_Factory.newInstance((PackageSizesHandler) this.dataHandlerProvider.get());
    }
}
