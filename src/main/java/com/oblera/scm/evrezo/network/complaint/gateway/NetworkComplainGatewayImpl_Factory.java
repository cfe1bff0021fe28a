/*
 * Builds NetworkComplainGatewayImpl objects from three providers that supply an Android Context,
 * the ApiOrder client and an ErrorMapper. create() only stores the providers and fetches nothing;
 * each get() pulls one value from each provider and passes them to newInstance(). Callers that
 * already hold the three objects can call newInstance() directly and skip the providers.
 */
package com.oblera.scm.evrezo.network.complaint.gateway;

import android.content.Context;

import com.oblera.scm.evrezo.network.api.ApiOrder;

import app.network.error.ErrorMapper;

import dagger.internal.Factory;

/**
 * The three providers are held as untyped Factory, so their order in create() must match
 * newInstance(context, api, errorHandler). A swap compiles but fails at get().
 */
public final class NetworkComplainGatewayImpl_Factory implements Factory {
    private final Factory contextProvider;
    private final Factory apiProvider;
    private final Factory errorHandlerProvider;

    private NetworkComplainGatewayImpl_Factory(Factory contextProvider, Factory apiProvider, Factory errorHandlerProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static NetworkComplainGatewayImpl_Factory create(Factory contextProvider, Factory apiProvider, Factory errorHandlerProvider) {
        return new NetworkComplainGatewayImpl_Factory(contextProvider, apiProvider, errorHandlerProvider);
    }

    public static NetworkComplainGatewayImpl newInstance(Context context, ApiOrder api, ErrorMapper errorHandler) {
        return new NetworkComplainGatewayImpl(context, api, errorHandler);
    }

    @Override
    public NetworkComplainGatewayImpl get() {
        // Java evaluates these arguments left to right, so on each call the context provider runs
        // first, then the API provider, then the error handler provider.
        return newInstance((Context) contextProvider.get(), (ApiOrder) apiProvider.get(), (ErrorMapper) errorHandlerProvider.get());
    }
}
