/*
 * Flattens a DeliveryRequest into a NetworkBuyersideDeliveryRequest. Contact, address, locker and
 * provider fields come from the request's data, while the payment price and currency come from the
 * request itself.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import delivery.DeliveryRequestData
import deliveryrequest.DeliveryRequest
import strings.normalized
import com.oblera.scm.evrezo.network.delivery.model.NetworkBuyersideDeliveryRequest

class DeliveryRequestRequestToNetworkBuyersideDeliveryRequestMapper {
    fun map(request: DeliveryRequest): NetworkBuyersideDeliveryRequest {

        val deliveryRequestData: DeliveryRequestData = request.data

        // The !! assertions make id, name, phone, email, street, note and the provider id
        // mandatory, and any null among them throws NullPointerException before anything is built.
        val id: String = deliveryRequestData.id!!
        val name: String = deliveryRequestData.name!!
        val phone: String = deliveryRequestData.phone!!
        val email: String = deliveryRequestData.email!!
        val street: String = deliveryRequestData.street!!
        // Optional address parts pass through normalized() and stay null when absent.
        val zipCode: String? = deliveryRequestData.zipCode?.normalized()
        val shopId: String? = deliveryRequestData.locker?.shopId
        // A null deliveryOption or provider also reaches the !! and throws.
        val providerId: String = deliveryRequestData.deliveryOption?.provider?.id!!

        val city: String? = deliveryRequestData.city?.normalized()
        val cityPart: String? = deliveryRequestData.cityPart?.normalized()
        val district: String? = deliveryRequestData.district?.normalized()
        val region: String? = deliveryRequestData.region?.normalized()
        val addressLine: String? = deliveryRequestData.address?.line?.normalized()
        val extra: String? = deliveryRequestData.extra?.normalized()
        val note: String = deliveryRequestData.note!!
        val paymentPrice: Long = request.price
        val paymentCurrency: String = request.currency

        // Arguments are positional, so their order must match the constructor's parameters.
        return NetworkBuyersideDeliveryRequest(id, name, phone, email, street, zipCode, shopId, providerId, city, cityPart, district, region, addressLine, extra, note, paymentPrice, paymentCurrency)
    }
}
