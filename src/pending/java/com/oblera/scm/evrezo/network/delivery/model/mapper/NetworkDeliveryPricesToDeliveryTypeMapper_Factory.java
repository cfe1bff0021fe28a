package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Factory;

import dagger.internal.Provider;

import dagger.internal.Providers;

/**
 * Each get() makes a new mapper around a long range mapper from longRangeMapperProvider.
 * NetworkBoxToBoxMapper_Factory takes one too, and whether both share it depends on the supplied
 * factories.
 */
public final class NetworkDeliveryPricesToDeliveryTypeMapper_Factory implements Factory {
    private final Provider longRangeMapperProvider;

    public NetworkDeliveryPricesToDeliveryTypeMapper_Factory(Provider longRangeMapperProvider) {
        this.longRangeMapperProvider = longRangeMapperProvider;
    }

    public static NetworkDeliveryPricesToDeliveryTypeMapper_Factory create(javax.inject.Provider longRangeMapperProvider) {
        return new NetworkDeliveryPricesToDeliveryTypeMapper_Factory(Providers.asDaggerProvider(longRangeMapperProvider));
    }

    public static NetworkDeliveryPricesToDeliveryTypeMapper_Factory create(Provider longRangeMapperProvider) {
        return new NetworkDeliveryPricesToDeliveryTypeMapper_Factory(longRangeMapperProvider);
    }

    public static NetworkDeliveryPricesToDeliveryTypeMapper newInstance(NetworkLongRangeToLongRangeMapper networkLongRangeToLongRangeMapper) {
        return new NetworkDeliveryPricesToDeliveryTypeMapper(networkLongRangeToLongRangeMapper);
    }

    @Override // InstanceProvider
    public NetworkDeliveryPricesToDeliveryTypeMapper get() {
        // The cast assumes the factory yields a NetworkLongRangeToLongRangeMapper; wrong wiring
        // fails here, not in create().
        return newInstance((NetworkLongRangeToLongRangeMapper) this.longRangeMapperProvider.get());
    }
}
