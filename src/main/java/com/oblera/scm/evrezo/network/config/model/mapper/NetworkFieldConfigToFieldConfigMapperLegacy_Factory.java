/*
 * Builds NetworkFieldConfigToFieldConfigMapperLegacy objects, each holding a
 * NetworkPropertyToPropertyMapper taken from the stored provider, the same property mapper type
 * that the parameter mapper factory depends on.
 */
package com.oblera.scm.evrezo.network.config.model.mapper;

import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPropertyToPropertyMapper;

import dagger.internal.Factory;

public final class NetworkFieldConfigToFieldConfigMapperLegacy_Factory implements Factory {
    private final Factory propertyMapperProvider;

    private NetworkFieldConfigToFieldConfigMapperLegacy_Factory(Factory propertyMapperProvider) {
        this.propertyMapperProvider = propertyMapperProvider;
    }

    public static NetworkFieldConfigToFieldConfigMapperLegacy_Factory create(Factory propertyMapperProvider) {
        return new NetworkFieldConfigToFieldConfigMapperLegacy_Factory(propertyMapperProvider);
    }

    public static NetworkFieldConfigToFieldConfigMapperLegacy newInstance(NetworkPropertyToPropertyMapper propertyMapper) {
        return new NetworkFieldConfigToFieldConfigMapperLegacy(propertyMapper);
    }

    @Override
    public NetworkFieldConfigToFieldConfigMapperLegacy get() {
        // A new legacy mapper is built on every call, and the provider is consulted each time
        // rather than once in the constructor.
        return newInstance((NetworkPropertyToPropertyMapper) propertyMapperProvider.get());
    }
}
