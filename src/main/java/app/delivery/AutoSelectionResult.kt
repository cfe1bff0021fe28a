package app.delivery

import delivery.DeliveryPrices
import delivery.ShippingProvider

/**
 * Result of AutoSelection loading — selected shipping provider, pricing,
 * pickup data visibility, locker selector hint and comment length limit.
 */
data class AutoSelectionResult(
    val selectedProvider: ShippingProvider?,
    val prices: DeliveryPrices,
    val showPickupData: Boolean,
    val lockerSelectorHint: String,
    val commentMaxLength: Int
)
