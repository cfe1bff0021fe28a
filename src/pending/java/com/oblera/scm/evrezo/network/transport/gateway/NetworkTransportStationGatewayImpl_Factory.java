package com.oblera.scm.evrezo.network.transport.gateway;

import com.oblera.scm.evrezo.network.api.ApiGeo;
import com.oblera.scm.evrezo.network.transport.model.mapper.NetworkTransportStationToTransportStationMapper;

import di.InstanceFactory;

public final class NetworkTransportStationGatewayImpl_Factory implements InstanceFactory {

    private final InstanceFactory geoApiProvider;
    private final InstanceFactory mapperProvider;

    private NetworkTransportStationGatewayImpl_Factory(
            InstanceFactory geoApiProvider,
            InstanceFactory mapperProvider
    ) {
        this.geoApiProvider = geoApiProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Both parameters share the type InstanceFactory, so the compiler cannot catch a swapped
     * geoApiProvider and mapperProvider.
     */
    public static NetworkTransportStationGatewayImpl_Factory create(
            InstanceFactory geoApiProvider,
            InstanceFactory mapperProvider
    ) {
        return new NetworkTransportStationGatewayImpl_Factory(
                geoApiProvider,
                mapperProvider);
    }

    public static NetworkTransportStationGatewayImpl newInstance(
            ApiGeo geoApi,
            NetworkTransportStationToTransportStationMapper mapper
    ) {
        return new NetworkTransportStationGatewayImpl(geoApi, mapper);
    }

    @Override
    public NetworkTransportStationGatewayImpl get() {
        // Providers are read in the order geo API, then mapper. A mismatch throws
        // ClassCastException at this point.
        return newInstance(
                (ApiGeo) geoApiProvider.get(),
                (NetworkTransportStationToTransportStationMapper) mapperProvider.get());
    }
}
