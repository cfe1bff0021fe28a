/*
 * Describes one offer as the server returns it, for Gson to fill in. Each @SerializedName gives
 * the JSON key, so a Kotlin property can be renamed without changing parsing. The one key that
 * differs from its property is "imageUrl", which is read into imageId. Nested actions, fees and
 * stateInfo are parsed with their own model classes.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.order.model.NetworkStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a missing key still leaves a non-null property like
 * stateInfo, createdAt or sumLabel null, and leaves fullPrice at 0.
 */
data class NetworkOffer(
    @SerializedName("offerId")
    val offerId: String?,

    @SerializedName("offerType")
    val offerType: String?,

    @SerializedName("offererName")
    val offererName: String?,

    @SerializedName("offererType")
    val offererType: String?,

    @SerializedName("sellerName")
    val sellerName: String?,

    @SerializedName("sellerType")
    val sellerType: String?,

    @SerializedName("offerAmount")
    val offerAmount: Int?,

    @SerializedName("adListId")
    val adListId: Long?,

    @SerializedName("productName")
    val productName: String?,

    @SerializedName("fullPrice")
    val fullPrice: Int,

    @SerializedName("imageUrl")
    val imageId: String?,

    @SerializedName("state")
    val state: String?,

    @SerializedName("availableActions")
    val actions: List<NetworkOrderAction>?,

    @SerializedName("resolution")
    val resolution: String?,

    @SerializedName("stateInfo")
    val stateInfo: NetworkStateInfo,

    @SerializedName("createdAt")
    val createdAt: String,

    @SerializedName("expiresAt")
    val expiresAt: String?,

    @SerializedName("updatedAt")
    val updatedAt: String,

    @SerializedName("fees")
    val fees: List<NetworkFee>?,

    @SerializedName("sumLabel")
    val sumLabel: String,

    @SerializedName("sum")
    val sum: Int?,

    @SerializedName("sellerAccountListId")
    val sellerAccountListId: String?
)
