package app.ads3

import listing.model.Image

/** An ad recommended beside another one: its list id, title, price and images. */
data class AdRecommendation(
    val listId: Long?,
    val title: String,
    val priceValue: Int,
    val priceText: String?,
    val category: AdCategory,
    val images: List<Image>,
)
