package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Factory;

import provider.InstanceProvider;

import adapter.ProviderAdapters;

/**
 * Every get() asks all six factories for an instance, giving six fresh mappers unless those
 * factories share.
 */
public final class NetworkBoxToBoxMapper_Factory implements Factory {
    private final Factory boxIdMapperProvider;
    private final Factory boxProviderMapperProvider;
    private final Factory deliveryTypeMapperProvider;
    private final Factory integerRangeMapperProvider;
    private final Factory lengthLimitMapperProvider;
    private final Factory longRangeMapperProvider;

    /**
     * Argument order (box provider, box id, length limit, integer range, long range, delivery
     * type) differs from field order. All share one type, so a swap compiles and fails only at the
     * casts in get().
     */
    public NetworkBoxToBoxMapper_Factory(Factory boxProviderMapperProvider, Factory boxIdMapperProvider, Factory lengthLimitMapperProvider, Factory integerRangeMapperProvider, Factory longRangeMapperProvider, Factory deliveryTypeMapperProvider) {
        this.boxProviderMapperProvider = boxProviderMapperProvider;
        this.boxIdMapperProvider = boxIdMapperProvider;
        this.lengthLimitMapperProvider = lengthLimitMapperProvider;
        this.integerRangeMapperProvider = integerRangeMapperProvider;
        this.longRangeMapperProvider = longRangeMapperProvider;
        this.deliveryTypeMapperProvider = deliveryTypeMapperProvider;
    }

    /**
     * Both create overloads use the same argument order as the constructor.
     */
    public static NetworkBoxToBoxMapper_Factory create(InstanceProvider boxProviderMapperProvider, InstanceProvider boxIdMapperProvider, InstanceProvider lengthLimitMapperProvider, InstanceProvider integerRangeMapperProvider, InstanceProvider longRangeMapperProvider, InstanceProvider deliveryTypeMapperProvider) {
        return new NetworkBoxToBoxMapper_Factory(ProviderAdapters.asFactory(boxProviderMapperProvider), ProviderAdapters.asFactory(boxIdMapperProvider), ProviderAdapters.asFactory(lengthLimitMapperProvider), ProviderAdapters.asFactory(integerRangeMapperProvider), ProviderAdapters.asFactory(longRangeMapperProvider), ProviderAdapters.asFactory(deliveryTypeMapperProvider));
    }

    public static NetworkBoxToBoxMapper_Factory create(Factory boxProviderMapperProvider, Factory boxIdMapperProvider, Factory lengthLimitMapperProvider, Factory integerRangeMapperProvider, Factory longRangeMapperProvider, Factory deliveryTypeMapperProvider) {
        return new NetworkBoxToBoxMapper_Factory(boxProviderMapperProvider, boxIdMapperProvider, lengthLimitMapperProvider, integerRangeMapperProvider, longRangeMapperProvider, deliveryTypeMapperProvider);
    }

    public static NetworkBoxToBoxMapper newInstance(NetworkBoxProviderToBoxProviderMapper networkBoxProviderToBoxProviderMapper, NetworkBoxIdToBoxTypeMapper networkBoxIdToBoxTypeMapper, NetworkLengthLimitToBoxSizeLimitMapper networkLengthLimitToBoxSizeLimitMapper, NetworkIntegerRangeToIntegerRangeMapper networkIntegerRangeToIntegerRangeMapper, NetworkLongRangeToLongRangeMapper networkLongRangeToLongRangeMapper, NetworkDeliveryPricesToDeliveryTypeMapper networkDeliveryPricesToDeliveryTypeMapper) {
        return new NetworkBoxToBoxMapper(networkBoxProviderToBoxProviderMapper, networkBoxIdToBoxTypeMapper, networkLengthLimitToBoxSizeLimitMapper, networkIntegerRangeToIntegerRangeMapper, networkLongRangeToLongRangeMapper, networkDeliveryPricesToDeliveryTypeMapper);
    }

    @Override // InstanceProvider
    public NetworkBoxToBoxMapper get() {
        // Length-limit and delivery-price mappers obtain their own range mappers from their own
        // factories, so one box mapper may hold separate range mapper copies unless the wiring
        // shares them.
        return newInstance((NetworkBoxProviderToBoxProviderMapper) this.boxProviderMapperProvider.get(), (NetworkBoxIdToBoxTypeMapper) this.boxIdMapperProvider.get(), (NetworkLengthLimitToBoxSizeLimitMapper) this.lengthLimitMapperProvider.get(), (NetworkIntegerRangeToIntegerRangeMapper) this.integerRangeMapperProvider.get(), (NetworkLongRangeToLongRangeMapper) this.longRangeMapperProvider.get(), (NetworkDeliveryPricesToDeliveryTypeMapper) this.deliveryTypeMapperProvider.get());
    }
}
