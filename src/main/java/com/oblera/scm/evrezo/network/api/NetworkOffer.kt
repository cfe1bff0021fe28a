package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.order.model.NetworkStateInfo
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Only fullPrice, stateInfo, createdAt, updatedAt and sumLabel are non-null; every other field may
 * be null. imageId is read from the imageUrl key, so its Kotlin name differs from its JSON name.
 * Timestamps stay as raw strings, unparsed.
 */
data class NetworkOffer(
    @JsonName("offerId")
    val offerId: String?,

    @JsonName("offerType")
    val offerType: String?,

    @JsonName("offererName")
    val offererName: String?,

    @JsonName("offererType")
    val offererType: String?,

    @JsonName("sellerName")
    val sellerName: String?,

    @JsonName("sellerType")
    val sellerType: String?,

    @JsonName("offerAmount")
    val offerAmount: Int?,

    @JsonName("adListId")
    val adListId: Long?,

    @JsonName("productName")
    val productName: String?,

    @JsonName("fullPrice")
    val fullPrice: Int,

    @JsonName("imageUrl")
    val imageId: String?,

    @JsonName("state")
    val state: String?,

    @JsonName("availableActions")
    val actions: List<NetworkOrderAction>?,

    @JsonName("resolution")
    val resolution: String?,

    @JsonName("stateInfo")
    val stateInfo: NetworkStateInfo,

    @JsonName("createdAt")
    val createdAt: String,

    @JsonName("expiresAt")
    val expiresAt: String?,

    @JsonName("updatedAt")
    val updatedAt: String,

    @JsonName("fees")
    val fees: List<NetworkFee>?,

    @JsonName("sumLabel")
    val sumLabel: String,

    @JsonName("sum")
    val sum: Int?,

    @JsonName("sellerAccountListId")
    val sellerAccountListId: String?
)
