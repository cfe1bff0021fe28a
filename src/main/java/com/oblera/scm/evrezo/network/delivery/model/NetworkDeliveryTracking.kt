/*
 * Holds one delivery request as Gson reads it from JSON: request and tracking ids, listing
 * subject, price and image, delivery price, provider, status, requested date and category.
 */
package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys (requestId reads d2d_request_id, categoryId
 * reads ad_category), so only the SerializedName values must match the server; prices and date
 * stay raw strings.
 */
data class NetworkDeliveryTracking(
    @SerializedName("d2d_request_id")
    val requestId: String?,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("list_id")
    val listId: Long,
    @SerializedName("price")
    val price: String?,
    @SerializedName("img")
    val imgUrl: String?,
    @SerializedName("d2d_price")
    val deliveryPrice: String?,
    @SerializedName("d2d_provider")
    val deliveryProvider: String?,
    @SerializedName("d2d_status")
    val status: String?,
    @SerializedName("requested_date")
    val requestedDate: String?,
    @SerializedName("tracking_id")
    val trackingId: String?,
    @SerializedName("ad_category")
    val categoryId: Int?
)
