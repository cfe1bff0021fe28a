package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only subject and listId are non-null; prices and dates stay unparsed strings, and categoryId may
 * be absent.
 */
data class NetworkDeliveryTracking(
    @b_2("d2d_request_id")
    val requestId: String?,
    @b_2("subject")
    val subject: String,
    @b_2("list_id")
    val listId: Long,
    @b_2("price")
    val price: String?,
    @b_2("img")
    val imgUrl: String?,
    @b_2("d2d_price")
    val deliveryPrice: String?,
    @b_2("d2d_provider")
    val deliveryProvider: String?,
    @b_2("d2d_status")
    val status: String?,
    @b_2("requested_date")
    val requestedDate: String?,
    @b_2("tracking_id")
    val trackingId: String?,
    @b_2("ad_category")
    val categoryId: Int?
)
