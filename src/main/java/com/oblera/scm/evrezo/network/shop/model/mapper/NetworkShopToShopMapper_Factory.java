/*
 * Supplies NetworkShopToShopMapper objects for Dagger: one shared factory, created lazily through
 * the holder class, builds a new mapper on every get call.
 */
package com.oblera.scm.evrezo.network.shop.model.mapper;

import dagger.internal.Factory;

public final class NetworkShopToShopMapper_Factory implements Factory {

    /**
     * Holder idiom: the JVM creates INSTANCE once, when create first touches InstanceHolder.
     */
    public static final class InstanceHolder {
        static final NetworkShopToShopMapper_Factory INSTANCE = new NetworkShopToShopMapper_Factory();

        private InstanceHolder() {}
    }

    public static NetworkShopToShopMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NetworkShopToShopMapper newInstance() {
        return new NetworkShopToShopMapper();
    }

    @Override
    public NetworkShopToShopMapper get() {
        // Nothing is cached, so each call returns a distinct mapper.
        return newInstance();
    }
}
