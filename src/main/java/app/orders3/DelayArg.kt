package app.orders3

/**
 * The ad whose order information or offers are loaded, and whether the cache is bypassed.
 */
data class DelayArg(
    val adId: Long,
    val forceRefresh: Boolean,
)
