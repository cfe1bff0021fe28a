package com.oblera.scm.evrezo.network.insertad.model.mapper;

import dagger.internal.Provider;

import resources.Resources2;

/**
 * Each get() fetches Resources2 and returns a new NetworkDraftAdToDraftAdMapper. Nothing is cached
 * at this level.
 */
public final class NetworkDraftAdToDraftAdMapper_Factory implements Provider {
    private final Provider<Resources2> resourcesProvider;

    private NetworkDraftAdToDraftAdMapper_Factory(Provider<Resources2> provider) {
        this.resourcesProvider = provider;
    }

    public static NetworkDraftAdToDraftAdMapper_Factory create(Provider<Resources2> provider) {
        return new NetworkDraftAdToDraftAdMapper_Factory(provider);
    }

    public static NetworkDraftAdToDraftAdMapper newInstance(Resources2 resources) {
        return new NetworkDraftAdToDraftAdMapper(resources);
    }

    @Override
    public NetworkDraftAdToDraftAdMapper get() {
        return newInstance(this.resourcesProvider.get());
    }
}
