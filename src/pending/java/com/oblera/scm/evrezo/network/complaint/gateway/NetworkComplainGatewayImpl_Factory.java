package com.oblera.scm.evrezo.network.complaint.gateway;

import android.content.Context;

import com.oblera.scm.evrezo.network.api.ApiOrder;

import app.network.error.ErrorMapper;

import di.InstanceFactory;

/**
 * The three providers are held as untyped InstanceFactory, so their order in create() must match
 * newInstance(context, api, errorHandler). A swap compiles but fails at get().
 */
public final class NetworkComplainGatewayImpl_Factory implements InstanceFactory {
    private final InstanceFactory contextProvider;
    private final InstanceFactory apiProvider;
    private final InstanceFactory errorHandlerProvider;

    private NetworkComplainGatewayImpl_Factory(InstanceFactory contextProvider, InstanceFactory apiProvider, InstanceFactory errorHandlerProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static NetworkComplainGatewayImpl_Factory create(InstanceFactory contextProvider, InstanceFactory apiProvider, InstanceFactory errorHandlerProvider) {
        return new NetworkComplainGatewayImpl_Factory(contextProvider, apiProvider, errorHandlerProvider);
    }

    public static NetworkComplainGatewayImpl newInstance(Context context, ApiOrder api, ErrorMapper errorHandler) {
        return new NetworkComplainGatewayImpl(context, api, errorHandler);
    }

    @Override
    public NetworkComplainGatewayImpl get() {
        // Providers are queried left to right on each call and each result is cast, so a
        // mismatched binding throws ClassCastException here.
        return newInstance((Context) contextProvider.get(), (ApiOrder) apiProvider.get(), (ErrorMapper) errorHandlerProvider.get());
    }
}
