/*
 * Methods use the Kotlin suspend-function shape as seen from Java. Each takes a trailing
 * Continuation and returns Object, which is either the result or the coroutine suspension marker.
 */
package offer.api;

import kotlin.coroutines.Continuation;

import com.oblera.scm.evrezo.network.api.CreateOfferRequest;

import app.orders3.DelayArg;
import app.orders3.UpdateOfferRequest;

import orders.CreateOrderRequest;

import legacyorders.UpdateOrderRequest;

/**
 * Interface az ajánlatkérési (Offer) és megrendelési (Order)
 * API végpontokhoz.
 */
public interface OfferOrderApi {
    Object createOffer(CreateOfferRequest createOfferRequest, Continuation continuation);

    Object updateOrderLegacy(UpdateOrderRequest updateOrderRequest, Continuation continuation);

    Object getAdInfo(DelayArg adInfoRequest, Continuation continuation);

    Object updateOffer(UpdateOfferRequest updateOfferRequest, Continuation continuation);

    Object createOrder(CreateOrderRequest createOrderRequest, Continuation continuation);

    /**
     * Takes a bare numeric order id instead of a request object.
     */
    Object getOrderInfoLegacy(long orderId, Continuation continuation);

    /**
     * The order id is paired with a transaction id string to identify one payment.
     */
    Object getPaymentStatus(long orderId, String transactionID, Continuation continuation);
}
