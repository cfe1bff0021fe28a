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
) : KeywordComposables()
