/*
 * Describes one delivery option parsed by Gson: id, name, price, cash-on-delivery availability and
 * fee, description, point list id and address type.
 */
package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName

/**
 * Price and codFee are integers here, unlike the string prices of the tracking model, and every
 * field is nullable.
 */
data class NetworkDeliveryType(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("price")
        val price: Int?,
        @SerializedName("cod_available")
        val codAvailable: Boolean?,
        @SerializedName("cod_fee")
        val codFee: Int?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("point_list_id")
        val pointListId: String?,
        @SerializedName("address_type")
        val addressType: String?
)
