package app.ads3

import app.links.Price

/** A paid feature offered for one of the user's ads: its price, and whether it is active and until when. */
data class AdFeature(
    val type: FeatureType,
    val available: Boolean,
    val label: String,
    val price: Price,
    val active: Boolean,
    val activeUntil: String?,
)
