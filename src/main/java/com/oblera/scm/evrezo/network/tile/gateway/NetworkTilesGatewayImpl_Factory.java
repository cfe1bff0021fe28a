/*
 * Dagger factory that assembles NetworkTilesGatewayImpl from an ApiTiles client and a
 * NetworkTileToTileMapper. create captures the two providers but does not call them. get queries
 * each provider once per call and builds a new gateway.
 */
package com.oblera.scm.evrezo.network.tile.gateway;

import com.oblera.scm.evrezo.network.api.ApiTiles;
import com.oblera.scm.evrezo.network.tile.model.mapper.NetworkTileToTileMapper;

import dagger.internal.Factory;

public final class NetworkTilesGatewayImpl_Factory implements Factory {
    /**
     * Must yield ApiTiles, which is checked only by the cast in get.
     */
    private final Factory apiProvider;

    /**
     * Must yield a NetworkTileToTileMapper.
     */
    private final Factory mapperProvider;

    private NetworkTilesGatewayImpl_Factory(
            Factory apiProvider,
            Factory mapperProvider) {
        this.apiProvider = apiProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Argument order is api, then mapper. Passing them swapped still compiles, because both are
     * Factory.
     */
    public static NetworkTilesGatewayImpl_Factory create(
            Factory apiProvider,
            Factory mapperProvider) {
        return new NetworkTilesGatewayImpl_Factory(apiProvider, mapperProvider);
    }

    public static NetworkTilesGatewayImpl newInstance(
            ApiTiles api,
            NetworkTileToTileMapper mapper) {
        // Takes typed arguments, so a swap here would not compile.
        return new NetworkTilesGatewayImpl(api, mapper);
    }

    @Override
    public NetworkTilesGatewayImpl get() {
        // Every call constructs a new gateway, and any sharing comes from the providers.
        return newInstance(
                (ApiTiles) apiProvider.get(),
                (NetworkTileToTileMapper) mapperProvider.get());
    }
}
