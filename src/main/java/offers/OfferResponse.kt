package offers

/**
 * What the order API tells about ordering and offering on one ad; either detail is null when the
 * API leaves its block out.
 */
data class OfferResponse(
    val adListId: Long,
    val deliveryDetail: DeliveryDetails?,
    val offerDetail: OfferDetails?,
)
