/*
 * Dagger factory that builds NetworkTransportStationGatewayImpl from an ApiGeo client and a
 * NetworkTransportStationToTransportStationMapper. create only stores the two providers. get
 * resolves both in declaration order, casts them to their concrete types and passes them to
 * newInstance, which calls the gateway constructor.
 */
package com.oblera.scm.evrezo.network.transport.gateway;

import com.oblera.scm.evrezo.network.api.ApiGeo;
import com.oblera.scm.evrezo.network.transport.model.mapper.NetworkTransportStationToTransportStationMapper;

import dagger.internal.Factory;

public final class NetworkTransportStationGatewayImpl_Factory implements Factory {

    /**
     * Expected to produce ApiGeo, but nothing checks this until get casts the result.
     */
    private final Factory geoApiProvider;
    /**
     * Expected to produce the station mapper.
     */
    private final Factory mapperProvider;

    private NetworkTransportStationGatewayImpl_Factory(
            Factory geoApiProvider,
            Factory mapperProvider
    ) {
        this.geoApiProvider = geoApiProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Both parameters share the type Factory, so the compiler cannot catch a swapped
     * geoApiProvider and mapperProvider.
     */
    public static NetworkTransportStationGatewayImpl_Factory create(
            Factory geoApiProvider,
            Factory mapperProvider
    ) {
        return new NetworkTransportStationGatewayImpl_Factory(
                geoApiProvider,
                mapperProvider);
    }

    /**
     * Lets callers that already hold both dependencies build a gateway without providers.
     */
    public static NetworkTransportStationGatewayImpl newInstance(
            ApiGeo geoApi,
            NetworkTransportStationToTransportStationMapper mapper
    ) {
        return new NetworkTransportStationGatewayImpl(geoApi, mapper);
    }

    @Override
    public NetworkTransportStationGatewayImpl get() {
        // No instance is cached here, so each call creates a new gateway. A provider of the wrong
        // type throws ClassCastException.
        return newInstance(
                (ApiGeo) geoApiProvider.get(),
                (NetworkTransportStationToTransportStationMapper) mapperProvider.get());
    }
}
