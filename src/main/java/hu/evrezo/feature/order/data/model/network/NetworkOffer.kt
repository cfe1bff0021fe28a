package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName as b_2

/**
 * The imageId property is bound to the "imageUrl" key, so renaming the property leaves the wire
 * name unchanged. fullPrice, stateInfo, createdAt, updatedAt and sumLabel are non-null. Every
 * other field may be null, and actionable defaults to null when omitted.
 */
data class NetworkOffer(
    @field:b_2("offerId")
    val offerId: String?,
    @field:b_2("offerType")
    val offerType: String?,
    @field:b_2("offererName")
    val offererName: String?,
    @field:b_2("offererType")
    val offererType: String?,
    @field:b_2("sellerName")
    val sellerName: String?,
    @field:b_2("sellerType")
    val sellerType: String?,
    @field:b_2("offerAmount")
    val offerAmount: Int?,
    @field:b_2("adListId")
    val adListId: Long?,
    @field:b_2("productName")
    val productName: String?,
    @field:b_2("fullPrice")
    val fullPrice: Int,
    @field:b_2("imageUrl")
    val imageId: String?,
    @field:b_2("state")
    val state: String?,
    @field:b_2("availableActions")
    val actions: List<NetworkOrderAction>?,
    @field:b_2("resolution")
    val resolution: String?,
    @field:b_2("stateInfo")
    val stateInfo: NetworkStateInfo,
    @field:b_2("createdAt")
    val createdAt: String,
    @field:b_2("expiresAt")
    val expiresAt: String?,
    @field:b_2("updatedAt")
    val updatedAt: String,
    @field:b_2("fees")
    val fees: List<NetworkFee>?,
    @field:b_2("sumLabel")
    val sumLabel: String,
    @field:b_2("sum")
    val sum: Int?,
    @field:b_2("sellerAccountListId")
    val sellerAccountListId: String?,
    @field:b_2("actionable")
    val actionable: Boolean? = null
)
