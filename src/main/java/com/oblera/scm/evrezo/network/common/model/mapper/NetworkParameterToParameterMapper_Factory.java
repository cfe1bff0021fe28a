/*
 * Builds NetworkParameterToParameterMapper objects, each wrapping a
 * NetworkPropertyToPropertyMapper taken from the stored provider at the moment get() runs.
 */
package com.oblera.scm.evrezo.network.common.model.mapper;

import dagger.internal.Factory;

public final class NetworkParameterToParameterMapper_Factory implements Factory {
    private final Factory propertyMapperProvider;

    private NetworkParameterToParameterMapper_Factory(Factory propertyMapperProvider) {
        this.propertyMapperProvider = propertyMapperProvider;
    }

    public static NetworkParameterToParameterMapper_Factory create(Factory propertyMapperProvider) {
        return new NetworkParameterToParameterMapper_Factory(propertyMapperProvider);
    }

    public static NetworkParameterToParameterMapper newInstance(NetworkPropertyToPropertyMapper mapper) {
        return new NetworkParameterToParameterMapper(mapper);
    }

    @Override
    public NetworkParameterToParameterMapper get() {
        // Each call builds a new parameter mapper; whether the property mapper inside is shared
        // across calls depends on what the provider returns.
        return newInstance((NetworkPropertyToPropertyMapper) propertyMapperProvider.get());
    }
}
