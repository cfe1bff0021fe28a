/*
 * Builds the network body for an order update from an app UpdateOrderRequest. Personal data is
 * always copied, while the pickup, sender, delivery and billing sections are each built only when
 * present in the request and stay null otherwise. A null request yields a request made with its
 * constructor defaults and no data built from it.
 */
package com.oblera.scm.evrezo.network.order.model.mapper

import com.oblera.scm.evrezo.network.order.model.NetworkBillingAddress
import com.oblera.scm.evrezo.network.order.model.NetworkDeliveryAddress
import com.oblera.scm.evrezo.network.order.model.NetworkPersonalData
import com.oblera.scm.evrezo.network.order.model.NetworkPickupAddress
import com.oblera.scm.evrezo.network.order.model.NetworkSenderAddress
import com.oblera.scm.evrezo.network.order.model.NetworkUpdateOrderRequest
import com.oblera.scm.evrezo.network.order.model.NetworkUpdateOrderRequestData

import dr.UpdateOrderRequest

class NetworkUpdateOrderRequestMapper {
    /**
     * The whole mapping is one if expression whose chosen branch is the return value.
     */
    fun map(request: UpdateOrderRequest?): NetworkUpdateOrderRequest {
        return if (request != null) {
            val orderId = request.id
            // Personal data is read without a null check, unlike the four sections below, so the
            // request type must always carry it.
            val personal = NetworkPersonalData(
                idCardNumber = request.personal.idCardNumber,
                name = request.personal.name,
                mobilePhone = request.personal.mobilePhone,
            )
            // A null section stays null in the network data rather than being sent with blank
            // fields; sender, delivery and billing follow the same pattern.
            val pickup = request.pickup?.let {
                NetworkPickupAddress(
                    city = it.city,
                    company = it.company,
                    pickupLocation = it.pickupLocation,
                    pickupLocationId = it.pickupLocationId,
                    postalCode = it.postalCode,
                    district = it.district,
                )
            }
            val sender = request.sender?.let {
                NetworkSenderAddress(
                    address = it.address,
                    city = it.city,
                    country = it.country,
                    zipCode = it.zipCode,
                )
            }
            // The delivery location is not taken from the request; it is always filled with a
            // fixed value.
            val delivery = request.delivery?.let {
                NetworkDeliveryAddress(
                    city = it.city,
                    postalDistrict = it.postalDistrict,
                    streetArea = it.streetArea,
                    streetName = it.streetName,
                    postalCode = it.postalCode,
                    streetNumber = it.streetNumber,
                    country = it.country,
                    deliveryLocation = "",
                )
            }
            // The type test is exact: "private" gives individual, while "Private" or any other
            // string gives company. The phone is turned into its string form.
            val billing = request.billing?.let {
                NetworkBillingAddress(
                    // The API expects "individual" for private billing, anything else is a company
                    billingOption = if (it.type == "private") "individual" else "company",
                    city = it.city,
                    country = it.country,
                    phone = it.phone.toString(),
                    postalCode = it.postalCode,
                    streetAddress = it.streetAddress,
                )
            }
            val data = NetworkUpdateOrderRequestData(
                orderId = orderId,
                personal = personal,
                pickup = pickup,
                sender = sender,
                delivery = delivery,
                billing = billing,
            )
            // The mapped sections are wrapped under data, next to the order id taken from the
            // request.
            NetworkUpdateOrderRequest(data = data)
        } else {
            // No sections are built on this path.
            NetworkUpdateOrderRequest()
        }
    }
}
