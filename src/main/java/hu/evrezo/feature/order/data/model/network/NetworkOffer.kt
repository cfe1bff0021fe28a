/*
 * Holds one offer as Gson reads it from JSON: the parties, the product and its price, the offer's
 * state, the actions it allows, its fees and its timestamps. Nested actions, fees and state info
 * are parsed into their own network models.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName

data class NetworkOffer(
    @field:SerializedName("offerId")
    val offerId: String?,
    @field:SerializedName("offerType")
    val offerType: String?,
    @field:SerializedName("offererName")
    val offererName: String?,
    @field:SerializedName("offererType")
    val offererType: String?,
    @field:SerializedName("sellerName")
    val sellerName: String?,
    @field:SerializedName("sellerType")
    val sellerType: String?,
    @field:SerializedName("offerAmount")
    val offerAmount: Int?,
    @field:SerializedName("adListId")
    val adListId: Long?,
    @field:SerializedName("productName")
    val productName: String?,
    @field:SerializedName("fullPrice")
    val fullPrice: Int,
    @field:SerializedName("imageUrl")
    val imageId: String?,
    @field:SerializedName("state")
    val state: String?,
    @field:SerializedName("availableActions")
    val actions: List<NetworkOrderAction>?,
    @field:SerializedName("resolution")
    val resolution: String?,
    @field:SerializedName("stateInfo")
    val stateInfo: NetworkStateInfo,
    @field:SerializedName("createdAt")
    val createdAt: String,
    @field:SerializedName("expiresAt")
    val expiresAt: String?,
    @field:SerializedName("updatedAt")
    val updatedAt: String,
    @field:SerializedName("fees")
    val fees: List<NetworkFee>?,
    @field:SerializedName("sumLabel")
    val sumLabel: String,
    @field:SerializedName("sum")
    val sum: Int?,
    @field:SerializedName("sellerAccountListId")
    val sellerAccountListId: String?,
    @field:SerializedName("actionable")
    val actionable: Boolean? = null
)
