package com.oblera.scm.evrezo.network.tile.gateway;

import com.oblera.scm.evrezo.network.api.ApiTiles;
import com.oblera.scm.evrezo.network.tile.model.mapper.NetworkTileToTileMapper;

import di.InstanceFactory;

public final class NetworkTilesGatewayImpl_Factory implements InstanceFactory {
    private final InstanceFactory apiProvider;

    private final InstanceFactory mapperProvider;

    private NetworkTilesGatewayImpl_Factory(
            InstanceFactory apiProvider,
            InstanceFactory mapperProvider) {
        this.apiProvider = apiProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Argument order is api, then mapper. Passing them swapped still compiles, because both are
     * InstanceFactory.
     */
    public static NetworkTilesGatewayImpl_Factory create(
            InstanceFactory apiProvider,
            InstanceFactory mapperProvider) {
        return new NetworkTilesGatewayImpl_Factory(apiProvider, mapperProvider);
    }

    public static NetworkTilesGatewayImpl newInstance(
            ApiTiles api,
            NetworkTileToTileMapper mapper) {
        return new NetworkTilesGatewayImpl(api, mapper);
    }

    @Override
    public NetworkTilesGatewayImpl get() {
        // Swapped providers are caught only here, as a ClassCastException on the first cast.
        return newInstance(
                (ApiTiles) apiProvider.get(),
                (NetworkTileToTileMapper) mapperProvider.get());
    }
}
