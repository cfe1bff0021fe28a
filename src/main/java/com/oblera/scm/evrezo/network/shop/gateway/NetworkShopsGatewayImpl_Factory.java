/*
 * Builds a NetworkShopsGatewayImpl from five dependencies: the ApiShop and ApiV3 api objects, a
 * NetworkShopsToShopListPageMapper, a NetworkShopToShopMapper and an ErrorMapper. create() stores
 * one provider per dependency. get() reads all five in field order and hands them to newInstance,
 * which calls the constructor and returns a new gateway each time.
 */
package com.oblera.scm.evrezo.network.shop.gateway;

import com.oblera.scm.evrezo.network.api.ApiShop;
import com.oblera.scm.evrezo.network.api.ApiV3;
import com.oblera.scm.evrezo.network.shop.model.mapper.NetworkShopToShopMapper;
import com.oblera.scm.evrezo.network.shop.model.mapper.NetworkShopsToShopListPageMapper;

import app.error.ErrorMapper;

import dagger.internal.Provider;

public final class NetworkShopsGatewayImpl_Factory implements Provider {
    private final Provider<ApiShop> apiShopProvider;
    private final Provider<ApiV3> apiV3Provider;
    /**
     * mapperProvider yields the list-page mapper and shopsMapperProvider yields the per-shop
     * NetworkShopToShopMapper, so check the types rather than the names when rewiring.
     */
    private final Provider<NetworkShopsToShopListPageMapper> mapperProvider;
    private final Provider<NetworkShopToShopMapper> shopsMapperProvider;
    /**
     * Provider of the ErrorMapper, which is passed as the fifth and last constructor argument.
     */
    private final Provider<ErrorMapper> networkUtilProvider;

    private NetworkShopsGatewayImpl_Factory(Provider<ApiShop> apiShopProvider,
                                            Provider<ApiV3> apiV3Provider,
                                            Provider<NetworkShopsToShopListPageMapper> mapperProvider,
                                            Provider<NetworkShopToShopMapper> shopsMapperProvider,
                                            Provider<ErrorMapper> networkUtilProvider) {
        this.apiShopProvider = apiShopProvider;
        this.apiV3Provider = apiV3Provider;
        this.mapperProvider = mapperProvider;
        this.shopsMapperProvider = shopsMapperProvider;
        this.networkUtilProvider = networkUtilProvider;
    }

    public static NetworkShopsGatewayImpl_Factory create(Provider<ApiShop> apiShopProvider,
                                                         Provider<ApiV3> apiV3Provider,
                                                         Provider<NetworkShopsToShopListPageMapper> mapperProvider,
                                                         Provider<NetworkShopToShopMapper> shopsMapperProvider,
                                                         Provider<ErrorMapper> networkUtilProvider) {
        return new NetworkShopsGatewayImpl_Factory(apiShopProvider, apiV3Provider,
                mapperProvider, shopsMapperProvider, networkUtilProvider);
    }

    /**
     * The parameter order is fixed by the constructor. The two mappers and the two apis are each
     * different types, so swapping either pair fails to compile instead of wiring the wrong
     * object.
     */
    public static NetworkShopsGatewayImpl newInstance(
    		ApiShop apiShop,
			ApiV3 apiV3,
    		NetworkShopsToShopListPageMapper modelMapper,
			NetworkShopToShopMapper shopModelMapper,
    		ErrorMapper networkUtil) {
        return new NetworkShopsGatewayImpl(apiShop, apiV3, modelMapper,
                shopModelMapper, networkUtil);
    }

    @Override
    public NetworkShopsGatewayImpl get() {
        // Arguments are evaluated left to right, so apiShopProvider is queried first and
        // networkUtilProvider last. A provider that throws stops the gateway from being built, and
        // the providers already queried keep whatever they produced.
        return newInstance(apiShopProvider.get(),
                apiV3Provider.get(),
                mapperProvider.get(),
                shopsMapperProvider.get(),
                networkUtilProvider.get());
    }
}
