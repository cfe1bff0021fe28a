/*
 * Dagger factory for NetworkTransportStationToTransportStationMapper, which needs no dependencies.
 * create always returns the same factory held by InstanceHolder, while get and newInstance
 * construct a new mapper on every call.
 */
package com.oblera.scm.evrezo.network.transport.model.mapper;

import dagger.internal.Factory;

public final class NetworkTransportStationToTransportStationMapper_Factory
        implements Factory {

    /**
     * INSTANCE is built during class initialization, which the JVM runs once, on first use of
     * InstanceHolder.
     */
    public static final class InstanceHolder {
        static final NetworkTransportStationToTransportStationMapper_Factory INSTANCE = new NetworkTransportStationToTransportStationMapper_Factory();

        private InstanceHolder() {}
    }

    public static NetworkTransportStationToTransportStationMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NetworkTransportStationToTransportStationMapper newInstance() {
        return new NetworkTransportStationToTransportStationMapper();
    }

    @Override
    public NetworkTransportStationToTransportStationMapper get() {
        return newInstance();
    }
}
