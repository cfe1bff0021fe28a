package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Factory;

import dagger.internal.Provider;

import dagger.internal.Providers;

/**
 * Each get() makes a new mapper around an integer range mapper from integerRangeMapperProvider.
 * NetworkBoxToBoxMapper_Factory takes one too, and whether both share it depends on the supplied
 * factories.
 */
public final class NetworkLengthLimitToBoxSizeLimitMapper_Factory implements Factory {
    private final Provider integerRangeMapperProvider;

    public NetworkLengthLimitToBoxSizeLimitMapper_Factory(Provider integerRangeMapperProvider) {
        this.integerRangeMapperProvider = integerRangeMapperProvider;
    }

    public static NetworkLengthLimitToBoxSizeLimitMapper_Factory create(javax.inject.Provider integerRangeMapperProvider) {
        return new NetworkLengthLimitToBoxSizeLimitMapper_Factory(Providers.asDaggerProvider(integerRangeMapperProvider));
    }

    public static NetworkLengthLimitToBoxSizeLimitMapper_Factory create(Provider integerRangeMapperProvider) {
        return new NetworkLengthLimitToBoxSizeLimitMapper_Factory(integerRangeMapperProvider);
    }

    public static NetworkLengthLimitToBoxSizeLimitMapper newInstance(NetworkIntegerRangeToIntegerRangeMapper networkIntegerRangeToIntegerRangeMapper) {
        return new NetworkLengthLimitToBoxSizeLimitMapper(networkIntegerRangeToIntegerRangeMapper);
    }

    @Override // InstanceProvider
    public NetworkLengthLimitToBoxSizeLimitMapper get() {
        // The cast assumes the factory yields a NetworkIntegerRangeToIntegerRangeMapper; wrong
        // wiring fails here, not in create().
        return newInstance((NetworkIntegerRangeToIntegerRangeMapper) this.integerRangeMapperProvider.get());
    }
}
