/*
 * Supplies NetworkDraftAdToDraftAdMapper objects from one StringResolver provider, which is passed
 * to create() and read again on every get().
 */
package com.oblera.scm.evrezo.network.insertad.model.mapper;

import dagger.internal.Provider;

import app.resources.StringResolver;

/**
 * Each get() fetches StringResolver and returns a new NetworkDraftAdToDraftAdMapper. Nothing is cached
 * at this level.
 */
public final class NetworkDraftAdToDraftAdMapper_Factory implements Provider {
    private final Provider<StringResolver> resourcesProvider;

    private NetworkDraftAdToDraftAdMapper_Factory(Provider<StringResolver> provider) {
        this.resourcesProvider = provider;
    }

    /**
     * Each call makes a new factory, even when it is given the same provider as before.
     */
    public static NetworkDraftAdToDraftAdMapper_Factory create(Provider<StringResolver> provider) {
        return new NetworkDraftAdToDraftAdMapper_Factory(provider);
    }

    /**
     * Lets code that already holds a StringResolver build the mapper without wrapping it in a
     * provider.
     */
    public static NetworkDraftAdToDraftAdMapper newInstance(StringResolver resources) {
        return new NetworkDraftAdToDraftAdMapper(resources);
    }

    @Override
    public NetworkDraftAdToDraftAdMapper get() {
        return newInstance(this.resourcesProvider.get());
    }
}
