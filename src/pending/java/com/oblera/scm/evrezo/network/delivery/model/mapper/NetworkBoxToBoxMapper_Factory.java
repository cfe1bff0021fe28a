/*
 * Assembles a NetworkBoxToBoxMapper from six other mappers: box provider, box id, length limit,
 * integer range, long range and delivery prices. Each get call asks all six providers once, in
 * constructor order, and passes the results to newInstance, so the box mapper receives whatever
 * instances those providers return at that moment. Whether any of these mappers are shared with
 * other objects depends on how the supplied providers behave, not on this factory.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Factory;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class NetworkBoxToBoxMapper_Factory implements Factory {
    /**
     * Fields are declared alphabetically but assigned by name from the constructor's different
     * parameter order, so the declaration order has no effect.
     */
    private final Provider boxIdMapperProvider;
    private final Provider boxProviderMapperProvider;
    private final Provider deliveryTypeMapperProvider;
    private final Provider integerRangeMapperProvider;
    private final Provider lengthLimitMapperProvider;
    private final Provider longRangeMapperProvider;

    /**
     * Parameter order (box provider, box id, length limit, integer range, long range, delivery
     * type) must match the create overloads and get; since every parameter is a raw Provider, a
     * swap still compiles and only fails later at a cast in get.
     */
    public NetworkBoxToBoxMapper_Factory(Provider boxProviderMapperProvider, Provider boxIdMapperProvider, Provider lengthLimitMapperProvider, Provider integerRangeMapperProvider, Provider longRangeMapperProvider, Provider deliveryTypeMapperProvider) {
        this.boxProviderMapperProvider = boxProviderMapperProvider;
        this.boxIdMapperProvider = boxIdMapperProvider;
        this.lengthLimitMapperProvider = lengthLimitMapperProvider;
        this.integerRangeMapperProvider = integerRangeMapperProvider;
        this.longRangeMapperProvider = longRangeMapperProvider;
        this.deliveryTypeMapperProvider = deliveryTypeMapperProvider;
    }

    /**
     * Wraps each javax.inject provider with Providers.asDaggerProvider, keeping the same order,
     * before delegating to the constructor.
     */
    public static NetworkBoxToBoxMapper_Factory create(javax.inject.Provider boxProviderMapperProvider, javax.inject.Provider boxIdMapperProvider, javax.inject.Provider lengthLimitMapperProvider, javax.inject.Provider integerRangeMapperProvider, javax.inject.Provider longRangeMapperProvider, javax.inject.Provider deliveryTypeMapperProvider) {
        return new NetworkBoxToBoxMapper_Factory(Providers.asDaggerProvider(boxProviderMapperProvider), Providers.asDaggerProvider(boxIdMapperProvider), Providers.asDaggerProvider(lengthLimitMapperProvider), Providers.asDaggerProvider(integerRangeMapperProvider), Providers.asDaggerProvider(longRangeMapperProvider), Providers.asDaggerProvider(deliveryTypeMapperProvider));
    }

    public static NetworkBoxToBoxMapper_Factory create(Provider boxProviderMapperProvider, Provider boxIdMapperProvider, Provider lengthLimitMapperProvider, Provider integerRangeMapperProvider, Provider longRangeMapperProvider, Provider deliveryTypeMapperProvider) {
        return new NetworkBoxToBoxMapper_Factory(boxProviderMapperProvider, boxIdMapperProvider, lengthLimitMapperProvider, integerRangeMapperProvider, longRangeMapperProvider, deliveryTypeMapperProvider);
    }

    /**
     * Direct construction path for callers already holding all six mappers; arguments go to
     * NetworkBoxToBoxMapper in exactly this order.
     */
    public static NetworkBoxToBoxMapper newInstance(NetworkBoxProviderToBoxProviderMapper networkBoxProviderToBoxProviderMapper, NetworkBoxIdToBoxTypeMapper networkBoxIdToBoxTypeMapper, NetworkLengthLimitToBoxSizeLimitMapper networkLengthLimitToBoxSizeLimitMapper, NetworkIntegerRangeToIntegerRangeMapper networkIntegerRangeToIntegerRangeMapper, NetworkLongRangeToLongRangeMapper networkLongRangeToLongRangeMapper, NetworkDeliveryPricesToDeliveryTypeMapper networkDeliveryPricesToDeliveryTypeMapper) {
        return new NetworkBoxToBoxMapper(networkBoxProviderToBoxProviderMapper, networkBoxIdToBoxTypeMapper, networkLengthLimitToBoxSizeLimitMapper, networkIntegerRangeToIntegerRangeMapper, networkLongRangeToLongRangeMapper, networkDeliveryPricesToDeliveryTypeMapper);
    }

    @Override // InstanceProvider
    public NetworkBoxToBoxMapper get() {
        // Each provider is read once per call, left to right; a ClassCastException here points to
        // a provider that returns the wrong type.
        return newInstance((NetworkBoxProviderToBoxProviderMapper) this.boxProviderMapperProvider.get(), (NetworkBoxIdToBoxTypeMapper) this.boxIdMapperProvider.get(), (NetworkLengthLimitToBoxSizeLimitMapper) this.lengthLimitMapperProvider.get(), (NetworkIntegerRangeToIntegerRangeMapper) this.integerRangeMapperProvider.get(), (NetworkLongRangeToLongRangeMapper) this.longRangeMapperProvider.get(), (NetworkDeliveryPricesToDeliveryTypeMapper) this.deliveryTypeMapperProvider.get());
    }
}
