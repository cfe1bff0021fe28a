/*
 * Gson model of paging metadata. Only currentPage and pageCount are required Ints; the
 * neighbouring pages, pageSize and totalCount default to null.
 */
package com.oblera.scm.evrezo.network.common.model

import com.google.gson.annotations.SerializedName

/**
 * Nothing here checks that currentPage falls within pageCount.
 */
data class NetworkPage(
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("page_count")
    val pageCount: Int,
    @SerializedName("first_page")
    val firstPage: Int? = null,
    @SerializedName("previous_page")
    val previousPage: Int? = null,
    @SerializedName("next_page")
    val nextPage: Int? = null,
    @SerializedName("last_page")
    val lastPage: Int? = null,
    @SerializedName("page_size")
    val pageSize: Int? = null,
    @SerializedName("total_count")
    val totalCount: Int? = null,
)
