/*
 * Gives out NetworkDeliveryOptionsToDeliveryOptionsMapper instances needing no dependencies:
 * create always returns the single factory held by InstanceHolder, whose field is initialized when
 * the holder class loads, and get constructs a fresh mapper per call.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Factory;

public final class NetworkDeliveryOptionsToDeliveryOptionsMapper_Factory implements Factory {

    public static final class InstanceHolder {
        static final NetworkDeliveryOptionsToDeliveryOptionsMapper_Factory INSTANCE = new NetworkDeliveryOptionsToDeliveryOptionsMapper_Factory();

        private InstanceHolder() {
        }
    }

    public static NetworkDeliveryOptionsToDeliveryOptionsMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NetworkDeliveryOptionsToDeliveryOptionsMapper newInstance() {
        return new NetworkDeliveryOptionsToDeliveryOptionsMapper();
    }

    @Override // InstanceProvider
    public NetworkDeliveryOptionsToDeliveryOptionsMapper get() {
        return newInstance();
    }
}
