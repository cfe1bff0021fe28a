/*
 * Gson model of the paging counters sent with a paged list, mapping snake_case JSON keys to
 * camelCase properties.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null Ints, so a missing key reads as 0, the same as a key sent with 0.
 */
data class NetworkPagination(
    @SerializedName("first_page")
    val firstPage: Int,
    @SerializedName("previous_page")
    val previousPage: Int,
    @SerializedName("next_page")
    val nextPage: Int,
    @SerializedName("last_page")
    val lastPage: Int,
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("limit")
    val limit: Int,
    @SerializedName("page_count")
    val pageCount: Int,
)
