package app.ads3

import delivery2.DeliveryRequest

/** One of the signed-in user's own ads, with its status, its paid features and its delivery request. */
data class UserAd(
    val ad: Ad,
    val status: AdStatus,
    val features: List<AdFeature>,
    val deliveryRequest: DeliveryRequest,
    val oldBuyerside: String?,
)
