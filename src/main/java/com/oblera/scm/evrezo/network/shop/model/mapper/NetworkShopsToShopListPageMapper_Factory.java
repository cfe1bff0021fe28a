/*
 * Dagger factory that builds a NetworkShopsToShopListPageMapper from the NetworkShopToShopMapper
 * its provider yields. create only stores the provider, and get asks it for a mapper on each call
 * before passing that mapper to newInstance.
 */
package com.oblera.scm.evrezo.network.shop.model.mapper;

import dagger.internal.Factory;

public final class NetworkShopsToShopListPageMapper_Factory implements Factory {

    /**
     * Held as a raw Factory, so its type is checked only by the cast in get.
     */
    private final Factory shopMapperProvider;

    private NetworkShopsToShopListPageMapper_Factory(Factory shopMapperProvider) {
        this.shopMapperProvider = shopMapperProvider;
    }

    public static NetworkShopsToShopListPageMapper_Factory create(Factory shopMapperProvider) {
        return new NetworkShopsToShopListPageMapper_Factory(shopMapperProvider);
    }

    public static NetworkShopsToShopListPageMapper newInstance(
            NetworkShopToShopMapper shopMapper) {
        return new NetworkShopsToShopListPageMapper(shopMapper);
    }

    @Override
    public NetworkShopsToShopListPageMapper get() {
        // A provider returning another type fails here with ClassCastException.
        return newInstance((NetworkShopToShopMapper) shopMapperProvider.get());
    }
}
