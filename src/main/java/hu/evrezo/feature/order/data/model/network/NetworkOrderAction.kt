/*
 * Describes one action allowed on an order: its key, its display label and its link.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a caller must handle an action that lacks any of them.
 */
data class NetworkOrderAction(
    @field:SerializedName("action")
    val action: String?,
    @field:SerializedName("label")
    val label: String?,
    @field:SerializedName("url")
    val url: String?
)
