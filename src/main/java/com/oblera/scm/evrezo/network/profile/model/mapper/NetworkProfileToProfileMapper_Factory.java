/*
 * Assembles a NetworkProfileToProfileMapper from three smaller mappers: one for addresses, one for
 * business data and one for last-active time. create() keeps the three providers. Each get() asks
 * every provider for a value and hands all three to newInstance, which calls the constructor. A
 * provider of this type fits the mapper parameter of NetworkProfileGatewayImpl_Factory.create,
 * which makes this mapper one step on the way to a profile gateway.
 */
package com.oblera.scm.evrezo.network.profile.model.mapper;

import com.oblera.scm.evrezo.network.account.model.mapper.NetworkAddressToAddressMapper;

import dagger.internal.Provider;

public final class NetworkProfileToProfileMapper_Factory implements Provider {
    private final Provider<NetworkAddressToAddressMapper> addressMapperProvider;
    private final Provider<NetworkBusinessToBusinessMapper> businessMapperProvider;
    /**
     * The provider passed here can be a NetworkLastActiveTimeToLastActiveTimeMapper_Factory, whose
     * get() builds a fresh mapper from a Clock and a StringResolver each time.
     */
    private final Provider<NetworkLastActiveTimeToLastActiveTimeMapper> lastActiveTimeMapperProvider;

    private NetworkProfileToProfileMapper_Factory(Provider<NetworkAddressToAddressMapper> addressMapperProvider,
                                                  Provider<NetworkBusinessToBusinessMapper> businessMapperProvider,
                                                  Provider<NetworkLastActiveTimeToLastActiveTimeMapper> lastActiveTimeMapperProvider) {
        this.addressMapperProvider = addressMapperProvider;
        this.businessMapperProvider = businessMapperProvider;
        this.lastActiveTimeMapperProvider = lastActiveTimeMapperProvider;
    }

    public static NetworkProfileToProfileMapper_Factory create(Provider<NetworkAddressToAddressMapper> addressMapperProvider,
                                                               Provider<NetworkBusinessToBusinessMapper> businessMapperProvider,
                                                               Provider<NetworkLastActiveTimeToLastActiveTimeMapper> lastActiveTimeMapperProvider) {
        return new NetworkProfileToProfileMapper_Factory(addressMapperProvider, businessMapperProvider, lastActiveTimeMapperProvider);
    }

    /**
     * The argument order must match the constructor: address mapper, then business mapper, then
     * last-active-time mapper.
     */
    public static NetworkProfileToProfileMapper newInstance(NetworkAddressToAddressMapper addressMapper,
                                                            NetworkBusinessToBusinessMapper businessMapper,
                                                            NetworkLastActiveTimeToLastActiveTimeMapper lastActiveTimeMapper) {
        return new NetworkProfileToProfileMapper(addressMapper, businessMapper, lastActiveTimeMapper);
    }

    @Override
    public NetworkProfileToProfileMapper get() {
        // The providers are called in constructor order. With the nested factories shown, each
        // call here yields a new business mapper and a new last-active-time mapper, so no mapper
        // state is shared between profile mappers.
        return newInstance(addressMapperProvider.get(), businessMapperProvider.get(), lastActiveTimeMapperProvider.get());
    }
}
