/*
 * Provides NetworkUploadImageGatewayImpl instances, each built on get() from the ApiV2 the single
 * stored provider returns at that moment; newInstance offers the same construction to callers that
 * already hold an ApiV2, and no gateway is cached.
 */
package com.oblera.scm.evrezo.network.insertad.gateway;

import com.oblera.scm.evrezo.network.api.ApiV2;

import dagger.internal.Provider;

public final class NetworkUploadImageGatewayImpl_Factory implements Provider<NetworkUploadImageGatewayImpl> {
    private final Provider<ApiV2> apiV2Provider;

    private NetworkUploadImageGatewayImpl_Factory(Provider<ApiV2> apiV2Provider) {
        this.apiV2Provider = apiV2Provider;
    }

    public static NetworkUploadImageGatewayImpl_Factory create(Provider<ApiV2> apiV2Provider) {
        return new NetworkUploadImageGatewayImpl_Factory(apiV2Provider);
    }

    public static NetworkUploadImageGatewayImpl newInstance(ApiV2 apiV2) {
        return new NetworkUploadImageGatewayImpl(apiV2);
    }

    @Override
    public NetworkUploadImageGatewayImpl get() {
        return newInstance(apiV2Provider.get());
    }
}
