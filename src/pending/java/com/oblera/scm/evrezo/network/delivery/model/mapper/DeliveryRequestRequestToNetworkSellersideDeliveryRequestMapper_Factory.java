/*
 * Supplies DeliveryRequestRequestToNetworkSellersideDeliveryRequestMapper objects, which take no
 * constructor arguments. Every create call returns the one factory stored in InstanceHolder; get
 * and newInstance each build a separate mapper, so no mapper instance is shared through this
 * class.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Factory;

public final class DeliveryRequestRequestToNetworkSellersideDeliveryRequestMapper_Factory implements Factory {

    /**
     * INSTANCE is built when InstanceHolder is first initialized, which happens on the first
     * create call.
     */
    public static final class InstanceHolder {
        static final DeliveryRequestRequestToNetworkSellersideDeliveryRequestMapper_Factory INSTANCE = new DeliveryRequestRequestToNetworkSellersideDeliveryRequestMapper_Factory();

        private InstanceHolder() {
        }
    }

    public static DeliveryRequestRequestToNetworkSellersideDeliveryRequestMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DeliveryRequestRequestToNetworkSellersideDeliveryRequestMapper newInstance() {
        return new DeliveryRequestRequestToNetworkSellersideDeliveryRequestMapper();
    }

    @Override // InstanceProvider
    public DeliveryRequestRequestToNetworkSellersideDeliveryRequestMapper get() {
        return newInstance();
    }
}
