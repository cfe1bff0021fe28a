/*
 * Builds NetworkOrderGatewayImpl from ten providers: the ApiOrder and OrderApi endpoints, an
 * ErrorMapper, and seven mappers for ad info, orders, order requests, update requests, payment
 * status, offers and order items. create() stores the providers. Each get() draws one value from
 * every provider and passes them in a fixed order to newInstance(), which calls the gateway
 * constructor in the same order. Nothing is cached, so every get() returns a new gateway.
 */
package com.oblera.scm.evrezo.network.order.gateway;

import app.network.error.ErrorMapper;

import app.order.network.OrderApi;

import com.oblera.scm.evrezo.network.api.ApiOrder;
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOffersMapper;
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderAdInfoToOrderAdInfoMapper;
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderItemMapper;
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderRequestMapper;
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderToOrderMapper;

import orderrequest.UpdateOrderRequestMapper;

import dagger.internal.Provider;

public final class NetworkOrderGatewayImpl_Factory implements Provider {
    private final Provider<ApiOrder> apiProvider;
    private final Provider<NetworkOrderToOrderMapper> createOrderMapperProvider;
    private final Provider<ErrorMapper> errorHandlerProvider;
    private final Provider<OrderApi> featureApiProvider;
    private final Provider<NetworkOffersMapper> offersMapperProvider;
    private final Provider<NetworkOrderItemMapper> orderItemMapperProvider;
    private final Provider<NetworkOrderRequestMapper> orderRequestMapperProvider;
    /**
     * NetworkPaymentStatusMapper needs no import because it sits in this same package.
     */
    private final Provider<NetworkPaymentStatusMapper> paymentStatusMapperProvider;
    private final Provider<NetworkOrderAdInfoToOrderAdInfoMapper> mapperProvider;
    private final Provider<UpdateOrderRequestMapper> updateOrderRequestMapperProvider;

    /**
     * The ten parameters come in the gateway constructor's order, which differs from the order the
     * fields are declared; provider3 is the ad-info mapper, stored as mapperProvider. Every
     * parameter has a distinct generic type, so passing providers in the wrong position fails to
     * compile instead of silently swapping dependencies.
     */
    private NetworkOrderGatewayImpl_Factory(Provider<ApiOrder> provider, Provider<OrderApi> provider2, Provider<NetworkOrderAdInfoToOrderAdInfoMapper> provider3, Provider<NetworkOrderToOrderMapper> provider4, Provider<NetworkOrderRequestMapper> provider5, Provider<UpdateOrderRequestMapper> provider6, Provider<ErrorMapper> provider7, Provider<NetworkPaymentStatusMapper> provider8, Provider<NetworkOffersMapper> provider9, Provider<NetworkOrderItemMapper> provider10) {
        this.apiProvider = provider;
        this.featureApiProvider = provider2;
        this.mapperProvider = provider3;
        this.createOrderMapperProvider = provider4;
        this.orderRequestMapperProvider = provider5;
        this.updateOrderRequestMapperProvider = provider6;
        this.errorHandlerProvider = provider7;
        this.paymentStatusMapperProvider = provider8;
        this.offersMapperProvider = provider9;
        this.orderItemMapperProvider = provider10;
    }

    public static NetworkOrderGatewayImpl_Factory create(Provider<ApiOrder> provider, Provider<OrderApi> provider2, Provider<NetworkOrderAdInfoToOrderAdInfoMapper> provider3, Provider<NetworkOrderToOrderMapper> provider4, Provider<NetworkOrderRequestMapper> provider5, Provider<UpdateOrderRequestMapper> provider6, Provider<ErrorMapper> provider7, Provider<NetworkPaymentStatusMapper> provider8, Provider<NetworkOffersMapper> provider9, Provider<NetworkOrderItemMapper> provider10) {
        return new NetworkOrderGatewayImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Arguments go straight to the constructor with no checks, so any null input is passed through
     * unchanged.
     */
    public static NetworkOrderGatewayImpl newInstance(ApiOrder apiOrder, OrderApi orderApi, NetworkOrderAdInfoToOrderAdInfoMapper networkOrderAdInfoToOrderAdInfoMapper, NetworkOrderToOrderMapper networkOrderToOrderMapper, NetworkOrderRequestMapper networkOrderRequestMapper, UpdateOrderRequestMapper updateOrderRequestMapper, ErrorMapper errorMapper, NetworkPaymentStatusMapper networkPaymentStatusMapper, NetworkOffersMapper networkOffersMapper, NetworkOrderItemMapper networkOrderItemMapper) {
        return new NetworkOrderGatewayImpl(apiOrder, orderApi, networkOrderAdInfoToOrderAdInfoMapper, networkOrderToOrderMapper, networkOrderRequestMapper, updateOrderRequestMapper, errorMapper, networkPaymentStatusMapper, networkOffersMapper, networkOrderItemMapper);
    }

    @Override
    public NetworkOrderGatewayImpl get() {
        // Each provider is called once per get(), from apiProvider through orderItemMapperProvider
        // in constructor order. A provider that builds new objects, such as a mapper factory,
        // yields a separate dependency for every gateway created here.
        return newInstance(this.apiProvider.get(), this.featureApiProvider.get(), this.mapperProvider.get(), this.createOrderMapperProvider.get(), this.orderRequestMapperProvider.get(), this.updateOrderRequestMapperProvider.get(), this.errorHandlerProvider.get(), this.paymentStatusMapperProvider.get(), this.offersMapperProvider.get(), this.orderItemMapperProvider.get());
    }
}
