package com.oblera.scm.evrezo.d2d

/**
 * One delivery box of a provider as the box config gives it (the first commit lacks the class;
 * BoxManager builds it from a BoxModel): its type, size and weight limits, package size category,
 * the ad price range it serves on each side and its delivery types with their fees. Box() is the
 * empty box found when nothing is selected.
 */
data class Box(
    val provider: BoxProviderLegacy = NoProvider,
    val type: BoxType = NoBox,
    val sizeLimits: BoxSizeLimits? = null,
    val packageSizeCategory: String? = null,
    val weightRange: IntegerRange? = null,
    val adPriceRange: LongRange? = null,
    val buyerSidePriceRange: LongRange? = null,
    val deliveryTypes: List<DeliveryType> = listOf(),
)
