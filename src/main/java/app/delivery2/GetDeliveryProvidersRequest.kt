/*
 * categoryId is required; packageSize and price may be null but must be passed explicitly.
 */
package app.delivery2

import clothing.ClothingSize

data class GetDeliveryProvidersRequest(
    val categoryId: Int,
    val packageSize: ClothingSize?,
    val price: Int?,
    val providerId: String? = null,
    val destinationTypeId: String? = null
)
