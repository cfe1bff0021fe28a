package com.oblera.scm.evrezo.network.common.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only currentPage and pageCount are required; every other field defaults to null.
 */
data class NetworkPage(
    @b_2("current_page")
    val currentPage: Int,
    @b_2("page_count")
    val pageCount: Int,
    @b_2("first_page")
    val firstPage: Int? = null,
    @b_2("previous_page")
    val previousPage: Int? = null,
    @b_2("next_page")
    val nextPage: Int? = null,
    @b_2("last_page")
    val lastPage: Int? = null,
    @b_2("page_size")
    val pageSize: Int? = null,
    @b_2("total_count")
    val totalCount: Int? = null,
)
