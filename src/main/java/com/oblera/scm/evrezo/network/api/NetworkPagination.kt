/*
 * Holds paging data parsed by Gson; the annotations map the JSON's snake_case keys to camelCase
 * properties, and every value is a non-nullable Int.
 */
package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName as FieldName

data class NetworkPagination(
    @field:FieldName("first_page") val firstPage: Int,
    @field:FieldName("previous_page") val previousPage: Int,
    @field:FieldName("next_page") val nextPage: Int,
    @field:FieldName("last_page") val lastPage: Int,
    @field:FieldName("current_page") val currentPage: Int,
    @field:FieldName("limit") val limit: Int,
    @field:FieldName("page_count") val pageCount: Int
)
