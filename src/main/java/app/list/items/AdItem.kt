package app.list.items

import app.ads3.Ad

/**
 * Only ad is required. The flags default to false and the rest to null.
 */
data class AdItem(
    val ad: Ad,
    val isVendorItem: Boolean = false,
    val isSavedSearchItem: Boolean = false,
    val index: Int? = null,
    val itemListName: String? = null,
    // The listing row's own-ad and favourite looks (ListingItemViewHolder reads them).
    val showAsFavouriteAd: Boolean = false,
    val loggedInUserItem: Boolean = false,
) : KeywordComposables()
