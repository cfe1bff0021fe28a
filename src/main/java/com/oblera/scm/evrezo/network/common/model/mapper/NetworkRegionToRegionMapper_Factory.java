/*
 * Stateless factory that gives a new NetworkRegionToRegionMapper on each get(), while create()
 * always returns one shared factory.
 */
package com.oblera.scm.evrezo.network.common.model.mapper;

import dagger.internal.Factory;

public final class NetworkRegionToRegionMapper_Factory implements Factory {
    public static NetworkRegionToRegionMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NetworkRegionToRegionMapper newInstance() {
        return new NetworkRegionToRegionMapper();
    }

    @Override
    public NetworkRegionToRegionMapper get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        /**
         * The holder class defers building the factory until create() first touches INSTANCE, and
         * the JVM runs this initializer once.
         */
        static final NetworkRegionToRegionMapper_Factory INSTANCE = new NetworkRegionToRegionMapper_Factory();

        private InstanceHolder() {
        }
    }
}
