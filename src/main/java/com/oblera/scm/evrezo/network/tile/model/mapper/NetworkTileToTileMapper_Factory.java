/*
 * Supplies new NetworkTileToTileMapper objects for Dagger. The mapper takes no dependencies, so
 * one factory instance is shared through the holder class.
 */
package com.oblera.scm.evrezo.network.tile.model.mapper;

import dagger.internal.Factory;

public final class NetworkTileToTileMapper_Factory implements Factory {

    /**
     * Lazy holder: INSTANCE is created when create first touches this class.
     */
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

    @Override
    public NetworkTileToTileMapper get() {
        // Builds a fresh mapper on each call.
        return newInstance();
    }
}
