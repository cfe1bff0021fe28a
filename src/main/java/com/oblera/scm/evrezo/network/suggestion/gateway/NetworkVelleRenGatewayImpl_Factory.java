/*
 * Dagger factory for NetworkVelleRenGatewayImpl, which needs an ApiSuggestedAd and a
 * NetworkVelleRenToVelleRenMapper. create stores two providers. Every get pulls one value from
 * each, casts them and hands them to newInstance, so whether the dependencies are fresh or shared
 * depends only on the providers.
 */
package com.oblera.scm.evrezo.network.suggestion.gateway;

import com.oblera.scm.evrezo.network.api.ApiSuggestedAd;
import com.oblera.scm.evrezo.network.suggestion.model.mapper.NetworkVelleRenToVelleRenMapper;

import dagger.internal.Factory;

public final class NetworkVelleRenGatewayImpl_Factory implements Factory {

    /**
     * Both providers share the raw type Factory, so only the casts in get tell them apart.
     */
    private final Factory apiProvider;
    private final Factory mapperProvider;

    private NetworkVelleRenGatewayImpl_Factory(
            Factory apiProvider,
            Factory mapperProvider
    ) {
        this.apiProvider = apiProvider;
        this.mapperProvider = mapperProvider;
    }

    public static NetworkVelleRenGatewayImpl_Factory create(
            Factory apiProvider,
            Factory mapperProvider
    ) {
        return new NetworkVelleRenGatewayImpl_Factory(apiProvider, mapperProvider);
    }

    public static NetworkVelleRenGatewayImpl newInstance(
            ApiSuggestedAd api,
            NetworkVelleRenToVelleRenMapper mapper
    ) {
        return new NetworkVelleRenGatewayImpl(api, mapper);
    }

    @Override
    public NetworkVelleRenGatewayImpl get() {
        // The api provider is queried before the mapper provider, and a value of the wrong type
        // throws ClassCastException.
        return newInstance(
                (ApiSuggestedAd) apiProvider.get(),
                (NetworkVelleRenToVelleRenMapper) mapperProvider.get());
    }
}
