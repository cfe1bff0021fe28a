package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are nullable, so each must be checked before use.
 */
data class NetworkOrderAction(
    @field:b_2("action")
    val action: String?,
    @field:b_2("label")
    val label: String?,
    @field:b_2("url")
    val url: String?
)
