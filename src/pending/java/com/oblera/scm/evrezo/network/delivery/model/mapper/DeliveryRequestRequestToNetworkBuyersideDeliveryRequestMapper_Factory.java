/*
 * Provides DeliveryRequestRequestToNetworkBuyersideDeliveryRequestMapper instances with no
 * dependencies. create returns the same factory each time from InstanceHolder, and get calls
 * newInstance, which constructs a new mapper per call, so mappers are not shared unless a caller
 * keeps one.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Factory;

public final class DeliveryRequestRequestToNetworkBuyersideDeliveryRequestMapper_Factory implements Factory {

    public static final class InstanceHolder {
        static final DeliveryRequestRequestToNetworkBuyersideDeliveryRequestMapper_Factory INSTANCE = new DeliveryRequestRequestToNetworkBuyersideDeliveryRequestMapper_Factory();

        /**
         * Private so the holder class serves only as a lazy container for INSTANCE.
         */
        private InstanceHolder() {
        }
    }

    public static DeliveryRequestRequestToNetworkBuyersideDeliveryRequestMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DeliveryRequestRequestToNetworkBuyersideDeliveryRequestMapper newInstance() {
        return new DeliveryRequestRequestToNetworkBuyersideDeliveryRequestMapper();
    }

    @Override // InstanceProvider
    public DeliveryRequestRequestToNetworkBuyersideDeliveryRequestMapper get() {
        return newInstance();
    }
}
