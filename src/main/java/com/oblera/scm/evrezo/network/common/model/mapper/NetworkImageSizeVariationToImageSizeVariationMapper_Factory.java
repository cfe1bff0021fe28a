/*
 * Supplies new NetworkImageSizeVariationToImageSizeVariationMapper objects through a stateless
 * factory: create() hands out one shared factory, and get() builds a fresh mapper with no
 * dependencies on every call.
 */
package com.oblera.scm.evrezo.network.common.model.mapper;

import dagger.internal.Factory;

public final class NetworkImageSizeVariationToImageSizeVariationMapper_Factory implements Factory {
    public static NetworkImageSizeVariationToImageSizeVariationMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NetworkImageSizeVariationToImageSizeVariationMapper newInstance() {
        return new NetworkImageSizeVariationToImageSizeVariationMapper();
    }

    @Override
    public NetworkImageSizeVariationToImageSizeVariationMapper get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        /**
         * The JVM runs this initializer the first time create() reads INSTANCE, so the single
         * factory is built lazily and only once.
         */
        static final NetworkImageSizeVariationToImageSizeVariationMapper_Factory INSTANCE = new NetworkImageSizeVariationToImageSizeVariationMapper_Factory();

        private InstanceHolder() {
        }
    }
}
