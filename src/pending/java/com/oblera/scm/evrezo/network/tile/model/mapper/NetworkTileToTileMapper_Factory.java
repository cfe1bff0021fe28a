package com.oblera.scm.evrezo.network.tile.model.mapper;

import di.InstanceFactory;

/**
 * Stateless factory shared through InstanceHolder; create() always returns the same object.
 */
public final class NetworkTileToTileMapper_Factory implements InstanceFactory {

    public static final class InstanceHolder {
        static final NetworkTileToTileMapper_Factory INSTANCE = new NetworkTileToTileMapper_Factory();

        private InstanceHolder() {}
    }

    public static NetworkTileToTileMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NetworkTileToTileMapper newInstance() {
        return new NetworkTileToTileMapper();
    }

    /**
     * Each get() builds a separate tile mapper.
     */
    @Override
    public NetworkTileToTileMapper get() {
        return newInstance();
    }
}
