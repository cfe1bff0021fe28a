/*
 * Creates EditAdParametersToNetworkEditAdParametersMapper objects whose only dependency is a
 * MockServerDetector, fetched from the stored provider on every get() and passed to the mapper's
 * constructor through newInstance.
 */
package com.oblera.scm.evrezo.network.editad.model.mapper;

import dagger.internal.Provider;

import app.config2.MockServerDetector;

public final class EditAdParametersToNetworkEditAdParametersMapper_Factory implements Provider<EditAdParametersToNetworkEditAdParametersMapper> {
    private final Provider<MockServerDetector> environmentConfigProvider;

    private EditAdParametersToNetworkEditAdParametersMapper_Factory(
            Provider<MockServerDetector> environmentConfigProvider) {
        this.environmentConfigProvider = environmentConfigProvider;
    }

    @Override
    public EditAdParametersToNetworkEditAdParametersMapper get() {
        // A new mapper is constructed on each call; this factory keeps no instance between calls.
        return newInstance(environmentConfigProvider.get());
    }

    public static EditAdParametersToNetworkEditAdParametersMapper_Factory create(
            Provider<MockServerDetector> environmentConfigProvider) {
        return new EditAdParametersToNetworkEditAdParametersMapper_Factory(environmentConfigProvider);
    }

    /**
     * Lets callers that already hold the MockServerDetector build the mapper without a provider.
     */
    public static EditAdParametersToNetworkEditAdParametersMapper newInstance(
            MockServerDetector environmentConfig) {
        return new EditAdParametersToNetworkEditAdParametersMapper(environmentConfig);
    }
}
