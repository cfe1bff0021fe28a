package offers

import app.links.Price
import order.OptionStatus

/** Whether the ad can be ordered with delivery, why not, and the least fees it costs. */
data class DeliveryDetails(
    val status: OptionStatus,
    val reason: String,
    val minimalDeliveryFee: Price?,
    val buyerProtectionFee: Price?,
)
