/*
 * Builds a NetworkSearchSuggestionGatewayImpl from two api objects, ApiSherlock and ApiPrefixBox,
 * and a MockServerDetector. create() keeps the three providers. get() pulls one value from each,
 * in declaration order, and hands them to newInstance, which returns a new gateway on every call.
 */
package com.oblera.scm.evrezo.network.search.gateway;

import com.oblera.scm.evrezo.network.api.ApiPrefixBox;
import com.oblera.scm.evrezo.network.api.ApiSherlock;

import app.config2.MockServerDetector;

import dagger.internal.Provider;

public final class NetworkSearchSuggestionGatewayImpl_Factory implements Provider {
    private final Provider<ApiSherlock> apiSherlockProvider;
	private final Provider<ApiPrefixBox> apiPrefixBoxProvider;
    /**
     * Holds the provider for the MockServerDetector, which is passed as the third and last
     * constructor argument and read last in get().
     */
    private final Provider<MockServerDetector> environmentConfigProvider;

    private NetworkSearchSuggestionGatewayImpl_Factory(Provider<ApiSherlock> apiSherlockProvider,
                                                       Provider<ApiPrefixBox> apiPrefixBoxProvider,
                                                       Provider<MockServerDetector> environmentConfigProvider) {
        this.apiSherlockProvider = apiSherlockProvider;
		this.apiPrefixBoxProvider = apiPrefixBoxProvider;
        this.environmentConfigProvider = environmentConfigProvider;
    }

    public static NetworkSearchSuggestionGatewayImpl_Factory create(Provider<ApiSherlock> apiSherlockProvider,
                                                                    Provider<ApiPrefixBox> apiPrefixBoxProvider,
                                                                    Provider<MockServerDetector> environmentConfigProvider) {
        return new NetworkSearchSuggestionGatewayImpl_Factory(apiSherlockProvider,
                apiPrefixBoxProvider, environmentConfigProvider);
    }

    /**
     * Static path for callers that already hold all three objects. It skips the providers
     * entirely, so nothing is fetched from them.
     */
    public static NetworkSearchSuggestionGatewayImpl newInstance(ApiSherlock apiSherlock,
                                                                 ApiPrefixBox apiPrefixBox,
                                                                 MockServerDetector environmentConfig) {
        return new NetworkSearchSuggestionGatewayImpl(apiSherlock, apiPrefixBox, environmentConfig);
    }

    @Override
    public NetworkSearchSuggestionGatewayImpl get() {
        // Arguments are evaluated left to right, so ApiSherlock is fetched first and the
        // MockServerDetector last. If any provider throws, no gateway is built.
        return newInstance(apiSherlockProvider.get(),
                apiPrefixBoxProvider.get(),
                environmentConfigProvider.get());
    }
}
