/*
 * Converts a CreateOrderRequest into the NetworkOrderRequest body. It copies the ad id, payment
 * type, email and phone, and builds the billing and delivery sections only when their source
 * blocks exist.
 */
package com.oblera.scm.evrezo.network.order.model.mapper

import com.oblera.scm.evrezo.network.order.model.Billing
import com.oblera.scm.evrezo.network.order.model.Delivery
import com.oblera.scm.evrezo.network.order.model.NetworkOrderRequest
import orders.CreateOrderRequest

class NetworkOrderRequestMapper {
    fun map(request: CreateOrderRequest): NetworkOrderRequest =
        NetworkOrderRequest(
            adListId = request.adListId,
            paymentType = request.paymentType,
            billing =
                request.invoiceInfo?.let {
                    // Each missing billing field becomes an empty string, so a present invoiceInfo
                    // always yields a Billing with no null text, while a null invoiceInfo gives
                    // null billing.
                    Billing(
                        userType = it.userType.orEmpty(),
                        taxNumber = it.taxNumber.orEmpty(),
                        name = it.name.orEmpty(),
                        zipCode = it.zipcode.orEmpty(),
                        city = it.city.orEmpty(),
                        address = it.address.orEmpty(),
                    )
                },
            delivery =
                request.pickupInfo?.let {
                    // Pickup fields are passed through with their nulls kept, and the destination
                    // type is sent as toType.
                    Delivery(
                        deliveryProvider = it.deliveryProvider,
                        toType = it.destinationType,
                        name = it.name,
                        zipCode = it.zipcode,
                        city = it.city,
                        address = it.address,
                        deliveryPointId = it.deliveryPointId,
                        comment = it.comment,
                    )
                },
            email = request.email,
            phoneNumber = request.phoneNumber,
        )
}
