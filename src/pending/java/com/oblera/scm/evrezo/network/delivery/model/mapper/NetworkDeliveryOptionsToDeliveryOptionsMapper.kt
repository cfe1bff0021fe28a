/*
 * Converts NetworkDeliveryOptions into DeliveryOptions by matching raw strings against the value
 * fields of the enums. When nothing matches, the result falls back to UNKNOWN or NOT_AVAILABLE.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import delivery.DeliveryFeePayer
import delivery.DeliveryOptionModel
import delivery.DeliveryOptionType
import delivery.DeliveryOptions
import delivery.DeliveryProvider
import delivery.DeliveryStatus
import com.oblera.scm.evrezo.network.delivery.model.NetworkDeliveryOptions

class NetworkDeliveryOptionsToDeliveryOptionsMapper {
    fun map(networkModel: NetworkDeliveryOptions): DeliveryOptions {

        // A null option list yields an empty list.
        val options = networkModel.options?.map { networkOption ->

            val type = DeliveryOptionType.values().find { it.value == networkOption.type } ?: DeliveryOptionType.UNKNOWN
            val label = networkOption.label
            val price = networkOption.price
            // The fee payer is read from the parent model, so every option gets the same payer,
            // and a null payer is treated as "buyer" before the lookup.
            val deliveryFeePayer = DeliveryFeePayer.values().find { it.value == (networkModel.deliveryFeePayer ?: "buyer") }
                ?: DeliveryFeePayer.UNKNOWN
            val provider = DeliveryProvider.fromId(networkOption.provider)
            val termsUrl = networkOption.termsUrl

            DeliveryOptionModel(type, label, price, deliveryFeePayer, provider, termsUrl)
        } ?: emptyList()

        // Any status that matches no enum value becomes NOT_AVAILABLE.
        val deliveryStatus =
            DeliveryStatus.values().find { it.value == networkModel.deliveryStatus } ?: DeliveryStatus.NOT_AVAILABLE

        return DeliveryOptions(options, deliveryStatus)
    }
}
