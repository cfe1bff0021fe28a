package com.oblera.scm.evrezo.network.insertad.model.mapper;

import dagger.internal.Provider;

import app.resources.StringResolver;

/**
 * Each get() call asks the StringResolver provider again and builds a new mapper, so this factory
 * keeps no instance of its own.
 */
public final class DraftAdParametersToNetworkDraftAdParameters_Factory implements Provider {
    private final Provider<StringResolver> resourcesProvider;

    private DraftAdParametersToNetworkDraftAdParameters_Factory(Provider<StringResolver> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static DraftAdParametersToNetworkDraftAdParameters_Factory create(Provider<StringResolver> resourcesProvider) {
        return new DraftAdParametersToNetworkDraftAdParameters_Factory(resourcesProvider);
    }

    /**
     * Static so that code which already holds a StringResolver can build the mapper without a
     * provider.
     */
    public static DraftAdParametersToNetworkDraftAdParameters newInstance(StringResolver resources) {
        return new DraftAdParametersToNetworkDraftAdParameters(resources);
    }

    @Override
    public DraftAdParametersToNetworkDraftAdParameters get() {
        return newInstance(this.resourcesProvider.get());
    }
}
