package com.oblera.scm.evrezo.network.shop.model.mapper;

import di.InstanceFactory;

/**
 * This factory is not shared: each create() returns a new factory bound to the provider it was
 * given.
 */
public final class NetworkShopsToShopListPageMapper_Factory implements InstanceFactory {

    private final InstanceFactory shopMapperProvider;

    private NetworkShopsToShopListPageMapper_Factory(InstanceFactory shopMapperProvider) {
        this.shopMapperProvider = shopMapperProvider;
    }

    public static NetworkShopsToShopListPageMapper_Factory create(InstanceFactory shopMapperProvider) {
        return new NetworkShopsToShopListPageMapper_Factory(shopMapperProvider);
    }

    public static NetworkShopsToShopListPageMapper newInstance(
            NetworkShopToShopMapper shopMapper) {
        return new NetworkShopsToShopListPageMapper(shopMapper);
    }

    @Override
    public NetworkShopsToShopListPageMapper get() {
        // The provider is asked again on every get(). A provider that yields another type throws
        // ClassCastException here, not at create(), and a null provider throws
        // NullPointerException.
        return newInstance((NetworkShopToShopMapper) shopMapperProvider.get());
    }
}
