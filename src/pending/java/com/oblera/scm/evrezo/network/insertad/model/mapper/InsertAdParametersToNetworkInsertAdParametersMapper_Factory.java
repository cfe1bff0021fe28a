package com.oblera.scm.evrezo.network.insertad.model.mapper;

import app.config2.MockServerDetector;

import dagger.internal.Provider;

public final class InsertAdParametersToNetworkInsertAdParametersMapper_Factory implements Provider {
    /**
     * Despite the field name, this holds a MockServerDetector. The mapper receives that detector,
     * fetched again on every get().
     */
    private final Provider<MockServerDetector> environmentConfigProvider;

    private InsertAdParametersToNetworkInsertAdParametersMapper_Factory(Provider<MockServerDetector> provider) {
        this.environmentConfigProvider = provider;
    }

    public static InsertAdParametersToNetworkInsertAdParametersMapper_Factory create(Provider<MockServerDetector> provider) {
        return new InsertAdParametersToNetworkInsertAdParametersMapper_Factory(provider);
    }

    public static InsertAdParametersToNetworkInsertAdParametersMapper newInstance(MockServerDetector mockServerDetector) {
        return new InsertAdParametersToNetworkInsertAdParametersMapper((config.EnvironmentConfig) mockServerDetector);
    }

    @Override
    public InsertAdParametersToNetworkInsertAdParametersMapper get() {
        return newInstance(this.environmentConfigProvider.get());
    }
}
