package com.oblera.scm.evrezo.network.insertad.model.mapper;

import dagger.internal.Provider;

import resources.Resources2;

/**
 * Every get() fetches Resources2 again and returns a new InsertAdCustomErrorMapper. Any reuse of
 * Resources2 depends on the provider passed to create().
 */
public final class InsertAdCustomErrorMapper_Factory implements Provider {
    private final Provider<Resources2> resourcesProvider;

    private InsertAdCustomErrorMapper_Factory(Provider<Resources2> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static InsertAdCustomErrorMapper_Factory create(Provider<Resources2> resourcesProvider) {
        return new InsertAdCustomErrorMapper_Factory(resourcesProvider);
    }

    public static InsertAdCustomErrorMapper newInstance(Resources2 resources) {
        return new InsertAdCustomErrorMapper(resources);
    }

    @Override
    public InsertAdCustomErrorMapper get() {
        return newInstance(this.resourcesProvider.get());
    }
}
