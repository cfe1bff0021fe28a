/*
 * Builds the smaller NetworkSellersideDeliveryRequest from a DeliveryRequest. It carries contact
 * details, street, the normalized zip code, the optional locker shop id, and the request's price
 * and currency.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import delivery.DeliveryRequestData
import deliveryrequest.DeliveryRequest
import strings.normalized
import com.oblera.scm.evrezo.network.delivery.model.NetworkSellersideDeliveryRequest

class DeliveryRequestRequestToNetworkSellersideDeliveryRequestMapper {
    fun map(request: DeliveryRequest): NetworkSellersideDeliveryRequest {

        val deliveryRequestData: DeliveryRequestData = request.data

        // Id, name, phone, email and street are asserted non-null with !!, so any missing one
        // throws NullPointerException.
        val id: String = deliveryRequestData.id!!
        val name: String = deliveryRequestData.name!!
        val phone: String = deliveryRequestData.phone!!
        val email: String = deliveryRequestData.email!!
        val street: String = deliveryRequestData.street!!
        val zipCode: String? = deliveryRequestData.zipCode?.normalized()
        val shopId: String? = deliveryRequestData.locker?.shopId
        val paymentPrice: Long = request.price
        val paymentCurrency: String = request.currency

        // Arguments are positional, so they must follow the constructor's parameter order.
        return NetworkSellersideDeliveryRequest(id, name, phone, email, street, zipCode, shopId, paymentPrice, paymentCurrency)
    }
}
