/*
 * Builds a NetworkSavedSearchGatewayImpl from two api objects, ApiV2 and ApiSavedSearch, plus a
 * NetworkSavedSearchToSavedSearchMapper. create() stores the three providers. Each get() reads
 * them in field order and passes the results to newInstance, which calls the constructor and
 * returns a new gateway.
 */
package com.oblera.scm.evrezo.network.search.gateway;

import com.oblera.scm.evrezo.network.api.ApiSavedSearch;
import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.search.mapper.NetworkSavedSearchToSavedSearchMapper;

import dagger.internal.Provider;

public final class NetworkSavedSearchGatewayImpl_Factory implements Provider {
    private final Provider<ApiV2> apiV2Provider;
    private final Provider<ApiSavedSearch> apiSavedSearchProvider;
    /**
     * A NetworkSavedSearchToSavedSearchMapper_Factory can serve here, since its get() needs no
     * inputs and returns a new mapper on each call.
     */
    private final Provider<NetworkSavedSearchToSavedSearchMapper> mapperProvider;

    private NetworkSavedSearchGatewayImpl_Factory(Provider<ApiV2> apiV2Provider,
    		Provider<ApiSavedSearch> apiSavedSearchProvider,
    		Provider<NetworkSavedSearchToSavedSearchMapper> mapperProvider) {
        this.apiV2Provider = apiV2Provider;
        this.apiSavedSearchProvider = apiSavedSearchProvider;
        this.mapperProvider = mapperProvider;
    }

    public static NetworkSavedSearchGatewayImpl_Factory create(Provider<ApiV2> apiV2Provider,
                                                               Provider<ApiSavedSearch> apiSavedSearchProvider,
                                                               Provider<NetworkSavedSearchToSavedSearchMapper> mapperProvider) {
        return new NetworkSavedSearchGatewayImpl_Factory(apiV2Provider, apiSavedSearchProvider, mapperProvider);
    }

    /**
     * The argument order must match the constructor: ApiV2 first, then ApiSavedSearch, then the
     * mapper. The two api parameters are distinct types, so swapping them would not compile.
     */
    public static NetworkSavedSearchGatewayImpl newInstance(ApiV2 apiV2, ApiSavedSearch apiSavedSearch, NetworkSavedSearchToSavedSearchMapper mapper) {
        return new NetworkSavedSearchGatewayImpl(apiV2, apiSavedSearch, mapper);
    }

    @Override
    public NetworkSavedSearchGatewayImpl get() {
        // Every provider is asked again on each call, so the gateway receives whatever those
        // providers return at that moment.
        return newInstance(apiV2Provider.get(), apiSavedSearchProvider.get(), mapperProvider.get());
    }
}
