package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * price and codFee are Ints, unlike tracking prices; every field, even codAvailable, may be null.
 */
data class NetworkDeliveryType(
        @b_2("id")
        val id: String?,
        @b_2("name")
        val name: String?,
        @b_2("price")
        val price: Int?,
        @b_2("cod_available")
        val codAvailable: Boolean?,
        @b_2("cod_fee")
        val codFee: Int?,
        @b_2("description")
        val description: String?,
        @b_2("point_list_id")
        val pointListId: String?,
        @b_2("address_type")
        val addressType: String?
)
