/*
 * Maps a basket JSON response into its line items and two totals, current and original.
 */
package com.oblera.scm.evrezo.network.basket.model.response

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName as JsonAlias

/**
 * Each field stays null when its key is absent.
 */
data class NetworkBasket(
    @field:JsonAlias("items")
    val items: List<NetworkPayFeature>? = null,
    @field:JsonAlias("total_price")
    val totalPrice: NetworkTotalPrice? = null,
    @field:JsonAlias("original_total_price")
    val originalTotalPrice: NetworkTotalPrice? = null
) : BaseResponseModel()
