/*
 * Supplies NetworkSavedSearchToSavedSearchMapper instances, which take no dependencies. get() and
 * newInstance each create a new mapper per call, while create() returns the same shared factory
 * every time.
 */
package com.oblera.scm.evrezo.network.search.mapper;

import dagger.internal.Provider;

public final class NetworkSavedSearchToSavedSearchMapper_Factory implements Provider {
    @Override
    public NetworkSavedSearchToSavedSearchMapper get() {
        return newInstance();
    }

    public static NetworkSavedSearchToSavedSearchMapper newInstance() {
        return new NetworkSavedSearchToSavedSearchMapper();
    }

    public static NetworkSavedSearchToSavedSearchMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Java initialises this holder, and so builds INSTANCE, only when create() first reads it. The
     * private constructor prevents other instances of the holder.
     */
    public static final class InstanceHolder {
        static final NetworkSavedSearchToSavedSearchMapper_Factory INSTANCE = new NetworkSavedSearchToSavedSearchMapper_Factory();

        private InstanceHolder() {}
    }
}
