/*
 * Gson model for one line item of an order, with both prices kept as nullable Ints.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName

/**
 * The JSON key imageUrl is read into the property imageId.
 */
data class NetworkOrderItem(
    @SerializedName("imageUrl")
    val imageId: String?,
    @SerializedName("categoryId")
    val categoryId: Int?,
    @SerializedName("packageSize")
    val packageSize: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("fullPrice")
    val fullPrice: Int?,
    @SerializedName("price")
    val price: Int?
)
