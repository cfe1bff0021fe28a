/*
 * Stateless factory that returns a new NetworkPriceToPriceMapper, which takes no dependencies, on
 * every get() call.
 */
package com.oblera.scm.evrezo.network.common.model.mapper;

import dagger.internal.Factory;

public final class NetworkPriceToPriceMapper_Factory implements Factory {
    public static NetworkPriceToPriceMapper_Factory create() {
        // Every call returns the same factory object held by InstanceHolder, so no factory is
        // created per request.
        return InstanceHolder.INSTANCE;
    }

    public static NetworkPriceToPriceMapper newInstance() {
        return new NetworkPriceToPriceMapper();
    }

    @Override
    public NetworkPriceToPriceMapper get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        static final NetworkPriceToPriceMapper_Factory INSTANCE = new NetworkPriceToPriceMapper_Factory();

        private InstanceHolder() {
        }
    }
}
