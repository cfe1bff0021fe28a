/*
 * Gson model for one order as the server returns it, nesting the item, delivery, state, action,
 * fee, billing and claim models.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName

/**
 * Two properties have names that differ from their JSON keys: adListId is read into listId, and
 * availableActions is read into actions. Gson fills the fields reflectively and does not run this
 * constructor or its null checks. A missing stateInfo can therefore still be null at runtime, and
 * a missing orderId or adListId reads as 0.
 */
data class NetworkOrderInfo(
    @SerializedName("orderId")
    val orderId: Long,
    @SerializedName("adListId")
    val listId: Long,
    @SerializedName("items")
    val items: List<NetworkOrderItem>?,
    @SerializedName("resolution")
    val resolution: String?,
    @SerializedName("stateInfo")
    val stateInfo: NetworkStateInfo,
    @SerializedName("state")
    val state: String?,
    @SerializedName("delivery")
    val delivery: NetworkOrderDelivery?,
    @SerializedName("sellerName")
    val sellerName: String?,
    @SerializedName("sellerType")
    val sellerType: String?,
    @SerializedName("buyerName")
    val buyerName: String?,
    @SerializedName("buyerType")
    val buyerType: String?,
    @SerializedName("availableActions")
    val actions: List<NetworkOrderAction>?,
    @SerializedName("fees")
    val fees: List<NetworkFee>?,
    @SerializedName("sum")
    val sum: Int?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("buyersBilling")
    val buyersBilling: NetworkBuyersBilling?,
    @SerializedName("sellerAccountListId")
    val sellerAccountListId: String?,
    @SerializedName("buyerAccountListId")
    val buyerAccountListId: String?,
    @SerializedName("claim")
    val claim: NetworkOrderClaim?,
    @SerializedName("actionable")
    val actionable: Boolean? = null
)
