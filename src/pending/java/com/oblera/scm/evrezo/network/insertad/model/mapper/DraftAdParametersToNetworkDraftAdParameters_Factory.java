package com.oblera.scm.evrezo.network.insertad.model.mapper;

import dagger.internal.Provider;

import resources.Resources2;

/**
 * Each get() call asks the Resources2 provider again and builds a new mapper, so this factory
 * keeps no instance of its own.
 */
public final class DraftAdParametersToNetworkDraftAdParameters_Factory implements Provider {
    private final Provider<Resources2> resourcesProvider;

    private DraftAdParametersToNetworkDraftAdParameters_Factory(Provider<Resources2> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static DraftAdParametersToNetworkDraftAdParameters_Factory create(Provider<Resources2> resourcesProvider) {
        return new DraftAdParametersToNetworkDraftAdParameters_Factory(resourcesProvider);
    }

    /**
     * Static so that code which already holds a Resources2 can build the mapper without a
     * provider.
     */
    public static DraftAdParametersToNetworkDraftAdParameters newInstance(Resources2 resources) {
        return new DraftAdParametersToNetworkDraftAdParameters(resources);
    }

    @Override
    public DraftAdParametersToNetworkDraftAdParameters get() {
        return newInstance(this.resourcesProvider.get());
    }
}
