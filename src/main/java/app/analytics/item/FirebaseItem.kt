/*
 * Plain value holder for one item's analytics fields.
 */
package app.analytics.item

/**
 * Only quantity has a default (null), so every other argument must be passed explicitly, including
 * the nullable index, itemListName and adPlacementLocation.
 */
data class FirebaseItem(
    val index : Long?,
    val itemName: String,
    val itemListName: String?,
    val price: Long,
    val quantity: Long? = null,
    val affiliation: String,
    val itemBrand: String,
    val itemCategory: String,
    val itemCategory2: String,
    val itemCategory3: String,
    val itemId: String,
    val itemVariant: String,
    val adPlacementDate: String,
    val adPlacementLocation: String?,
    val adImages : Long,
    val adHighlight: String,
    val adDelivery: String
)
