/*
 * Builds a NetworkProfileGatewayImpl from an ApiProfile and a NetworkProfileToProfileMapper.
 * create() stores the two providers. Each get() pulls one value from each provider and passes both
 * to newInstance, so every call returns a new gateway object. Whether the api and mapper are
 * shared between gateways depends on what those providers return.
 */
package com.oblera.scm.evrezo.network.profile.gateway;

import com.oblera.scm.evrezo.network.api.ApiProfile;
import com.oblera.scm.evrezo.network.profile.model.mapper.NetworkProfileToProfileMapper;

import dagger.internal.Provider;

public final class NetworkProfileGatewayImpl_Factory implements Provider {
    private final Provider<ApiProfile> apiProvider;
    private final Provider<NetworkProfileToProfileMapper> mapperProvider;

    private NetworkProfileGatewayImpl_Factory(Provider<ApiProfile> apiProvider,
    		Provider<NetworkProfileToProfileMapper> mapperProvider) {
        this.apiProvider = apiProvider;
        this.mapperProvider = mapperProvider;
    }

    public static NetworkProfileGatewayImpl_Factory create(Provider<ApiProfile> apiProvider, Provider<NetworkProfileToProfileMapper> mapperProvider) {
        return new NetworkProfileGatewayImpl_Factory(apiProvider, mapperProvider);
    }

    /**
     * Static, so a caller that already holds both objects can build a gateway without any
     * providers. The api goes first and the mapper second, matching the constructor.
     */
    public static NetworkProfileGatewayImpl newInstance(ApiProfile api, NetworkProfileToProfileMapper modelMapper) {
        return new NetworkProfileGatewayImpl(api, modelMapper);
    }

    @Override
    public NetworkProfileGatewayImpl get() {
        // Java evaluates arguments left to right, so the api provider is queried before the mapper
        // provider.
        return newInstance(apiProvider.get(), mapperProvider.get());
    }
}
