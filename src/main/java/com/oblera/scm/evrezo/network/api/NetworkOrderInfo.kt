/*
 * Describes one order as received from the server, filled by Gson from JSON: each constructor
 * property carries its JSON key through the aliased SerializedName, and @field puts that
 * annotation on the backing field, where Gson reads it. Nested lists and objects such as items,
 * actions, fees, delivery, billing and claim are parsed into their own network types in the same
 * pass.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.order.model.NetworkStateInfo
import com.google.gson.annotations.SerializedName as FieldName

/**
 * Two keys differ from their property names: adListId fills listId, and availableActions fills
 * actions.
 */
data class NetworkOrderInfo(
    @field:FieldName("orderId") val orderId: Long,
    @field:FieldName("adListId") val listId: Long,
    @field:FieldName("items") val items: List<NetworkOrderItem>?,
    @field:FieldName("resolution") val resolution: String?,
    @field:FieldName("stateInfo") val stateInfo: NetworkStateInfo,
    @field:FieldName("state") val state: String?,
    @field:FieldName("delivery") val delivery: NetworkOrderDelivery?,
    @field:FieldName("sellerName") val sellerName: String?,
    @field:FieldName("sellerType") val sellerType: String?,
    @field:FieldName("buyerName") val buyerName: String?,
    @field:FieldName("buyerType") val buyerType: String?,
    @field:FieldName("availableActions") val actions: List<NetworkOrderAction>?,
    @field:FieldName("fees") val fees: List<NetworkFee>?,
    @field:FieldName("sum") val sum: Int?,
    @field:FieldName("updatedAt") val updatedAt: String?,
    @field:FieldName("buyersBilling") val buyersBilling: NetworkBuyersBilling?,
    @field:FieldName("sellerAccountListId") val sellerAccountListId: String?,
    @field:FieldName("buyerAccountListId") val buyerAccountListId: String?,
    @field:FieldName("claim") val claim: NetworkOrderClaim?
)
