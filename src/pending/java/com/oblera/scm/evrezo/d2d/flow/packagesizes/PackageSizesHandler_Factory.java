package com.oblera.scm.evrezo.d2d.flow.packagesizes;

import Sh.c_2;

import Ul.a_2;

import com.oblera.scm.evrezo.d2d.flow.data.DataRepository;

import om.K_2;

/**
 * Every get builds a new PackageSizesHandler; nothing is cached here.
 */
public final class PackageSizesHandler_Factory implements c_2 {
    private final c_2 dataRepositoryProvider;

    public PackageSizesHandler_Factory(c_2 provider) {
        this.dataRepositoryProvider = provider;
    }

    public static PackageSizesHandler_Factory create(c_2 provider) {
        return new PackageSizesHandler_Factory(provider);
    }

    /**
     * An a_2 provider is passed through K_2.o, so both overloads store the same c_2 type.
     */
    public static PackageSizesHandler_Factory create(a_2 provider) {
        return new PackageSizesHandler_Factory(K_2.o(provider));
    }

    public static PackageSizesHandler newInstance(DataRepository dataRepository) {
        return new PackageSizesHandler(dataRepository);
    }

    @Override
    public PackageSizesHandler get() {
        // The repository is taken from its provider at each get, not when the factory is built.
        return PackageSizesHandler_Factory.newInstance((DataRepository) this.dataRepositoryProvider.get());
    }
}
