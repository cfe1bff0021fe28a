/*
 * Implements OfferOrderApi over two services: ApiOrder serves offers, ad info, order creation and
 * payment status, and OrderApi (featureApi) serves the legacy order update and order info. Each
 * method sends one request, mapping it first where the service needs a different body, and passes
 * the reply through one injected mapper. The class holds only its collaborators and no state of
 * its own, so its calls are independent and need no order.
 */
package com.oblera.scm.evrezo.network.order.gateway

import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.links.Linkable
import app.network.error.ErrorMapper
import app.order.Order
import app.order.network.OrderApi
import app.orders3.DelayArg
import app.orders3.UpdateOfferRequest
import com.oblera.scm.evrezo.network.api.ApiOrder
import com.oblera.scm.evrezo.network.api.CreateOfferRequest
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOffersMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderAdInfoToOrderAdInfoMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderItemMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderRequestMapper
import com.oblera.scm.evrezo.network.order.model.mapper.NetworkOrderToOrderMapper
import legacyorders.UpdateOrderRequest
import offer.api.OfferOrderApi
import offers.OfferResponse
import order.CreateOfferResponse
import orderinfo.OrderCheckResult
import orderrequest.UpdateOrderRequestMapper
import orders.CreateOrderRequest

/**
 * The offer and order calls. The calls that a screen shows the outcome of answer a [Linkable]: any
 * failure of the call or of the mapping becomes [DeliveryOptionsFailure] with the mapped error; the
 * others let the failure reach the caller's use case.
 */
class NetworkOrderGatewayImpl(
    private val api: ApiOrder,
    private val featureApi: OrderApi,
    private val mapper: NetworkOrderAdInfoToOrderAdInfoMapper,
    private val createOrderMapper: NetworkOrderToOrderMapper,
    private val orderRequestMapper: NetworkOrderRequestMapper,
    private val updateOrderRequestMapper: UpdateOrderRequestMapper,
    private val errorHandler: ErrorMapper,
    private val paymentStatusMapper: NetworkPaymentStatusMapper,
    private val offersMapper: NetworkOffersMapper,
    private val orderItemMapper: NetworkOrderItemMapper,
) : OfferOrderApi {

    /** The ad page's offer (`b2.DispatchingFunction` kind 1 reads a success or failure, as of the order info). */
    override suspend fun createOffer(createOfferRequest: CreateOfferRequest): Linkable<CreateOfferResponse> =
        try {
            // Only the offerId of the service's reply is kept, wrapped in a new
            // CreateOfferResponse; no mapper takes part.
            DeliveryOptionsSuccess(CreateOfferResponse(api.createOffer(createOfferRequest).offerId))
        } catch (e: Exception) {
            // Any Exception ends here, from the network or from building the response, and
            // errorHandler alone decides which error the caller sees.
            DeliveryOptionsFailure(errorHandler.toError(e))
        }

    /**
     * The order id and action go as separate arguments while updateOrderRequestMapper builds the
     * body from the whole request. The reply goes through the same mapper as createOrder, and a
     * failure reaches the caller as an exception.
     */
    override suspend fun updateOrderLegacy(updateOrderRequest: UpdateOrderRequest): Order =
        createOrderMapper.map(
            featureApi.updateOrder(
                updateOrderRequest.orderId,
                updateOrderRequest.action,
                updateOrderRequestMapper.map(updateOrderRequest),
            ),
        )

    /**
     * Only the DelayArg's adId is sent; the ad-info mapper turns the reply into an OfferResponse.
     */
    override suspend fun getAdInfo(adInfoRequest: DelayArg): OfferResponse =
        mapper.map(api.getOrderAdInfo(adInfoRequest.adId))

    override suspend fun updateOffer(updateOfferRequest: UpdateOfferRequest) {
        // Nothing comes back from the service here, so success means only that no exception was
        // thrown.
        api.updateOffer(updateOfferRequest.offerId, updateOfferRequest.action)
    }

    /**
     * This takes two mapping steps: orderRequestMapper builds the service body from the domain
     * request, then createOrderMapper turns the reply into an Order.
     */
    override suspend fun createOrder(createOrderRequest: CreateOrderRequest): Order =
        createOrderMapper.map(api.createOrder(orderRequestMapper.map(createOrderRequest)))

    override suspend fun getOrderInfoLegacy(orderId: Long): Linkable<app.orders2.Order> =
        try {
            // This goes through featureApi and orderItemMapper and yields an app.orders2.Order,
            // not the app.order.Order that the other order calls return.
            DeliveryOptionsSuccess(orderItemMapper.map(featureApi.getOrderInfo(orderId)))
        } catch (e: Exception) {
            DeliveryOptionsFailure(errorHandler.toError(e))
        }

    override suspend fun getPaymentStatus(orderId: Long, paymentId: String): Linkable<OrderCheckResult> =
        try {
            // NetworkPaymentStatusMapper turns "paid" into allowed and "pending" into pending, so
            // an unknown status word becomes a failed check rather than an exception.
            DeliveryOptionsSuccess(paymentStatusMapper.map(api.getPaymentStatus(orderId, paymentId)))
        } catch (e: Exception) {
            DeliveryOptionsFailure(errorHandler.toError(e))
        }
}
