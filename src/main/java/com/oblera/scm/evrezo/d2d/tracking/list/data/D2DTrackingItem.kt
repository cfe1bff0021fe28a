/*
 * One tracked D2D request as Gson parses it; every field is nullable, so a missing JSON key
 * becomes null rather than failing.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.data

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.d2d.BoxProvider

data class D2DTrackingItem(
    @SerializedName("d2d_request_id")
    private val requestId: String?,
    @SerializedName("subject")
    val subject: String?,
    @SerializedName("list_id")
    val listId: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("url")
    private val url: String?,
    @SerializedName("img")
    val img: String?,
    @SerializedName("d2d_price")
    val d2dPrice: String?,
    @SerializedName("d2d_provider")
    val d2dProvider: String?,
    @SerializedName("d2d_status")
    val status: String?,
    @SerializedName("requested_date")
    val requestedDate: String?,
    @SerializedName("tracking_id")
    val trackingId: String?,
    @SerializedName("ad_category")
    val categoryId: Int?
) {
    /**
     * Maps the raw provider string to a BoxProvider through BoxProvider.convert, and passes a null
     * provider straight in.
     */
    fun getBoxProvider() = BoxProvider.convert(d2dProvider)
}
