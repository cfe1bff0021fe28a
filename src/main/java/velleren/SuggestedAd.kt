package velleren

/**
 * Price and image may be null, so both need a fallback when shown.
 */
data class SuggestedAd(
    /// Listing Id
    val listId: Long,
    /// Listing Title
    val title: String,
    /// Listing price as text
    val priceText: String?,
    /// Listing price as a number
    val priceValue: Long?,
    /// Url of the listing image
    val imageUrl: String?
)
