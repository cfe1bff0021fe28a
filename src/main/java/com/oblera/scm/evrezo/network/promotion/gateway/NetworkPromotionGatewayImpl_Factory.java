/*
 * Builds a NetworkPromotionGatewayImpl whose only dependency is ApiPromotions. create() keeps the
 * provider, and get() fetches the api from it and passes it to newInstance, which returns a new
 * gateway on each call. newInstance can also be called directly with an api already in hand.
 */
package com.oblera.scm.evrezo.network.promotion.gateway;

import com.oblera.scm.evrezo.network.api.ApiPromotions;

import dagger.internal.Provider;

public final class NetworkPromotionGatewayImpl_Factory implements Provider {
    private final Provider<ApiPromotions> apiProvider;

    private NetworkPromotionGatewayImpl_Factory(Provider<ApiPromotions> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static NetworkPromotionGatewayImpl_Factory create(Provider<ApiPromotions> apiProvider) {
        return new NetworkPromotionGatewayImpl_Factory(apiProvider);
    }

    public static NetworkPromotionGatewayImpl newInstance(ApiPromotions api) {
        return new NetworkPromotionGatewayImpl(api);
    }

    @Override
    public NetworkPromotionGatewayImpl get() {
        return newInstance(apiProvider.get());
    }
}
