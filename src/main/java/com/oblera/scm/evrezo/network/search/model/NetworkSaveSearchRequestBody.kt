/*
 * Gson body for a save-search request, sending the query, an optional name and the mail period
 * type as snake_case fields.
 */
package com.oblera.scm.evrezo.network.search.model

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkSaveSearchRequestBody(
    @JsonAlias("query_string")
    val queryString: String,

    @JsonAlias("query_name")
    val queryName: String?,

    @JsonAlias("mail_period_type")
    val mailPeriodType: Int
)
