/*
 * Gson model of one saved search from the server; the mapper reads every field except the two mail
 * period labels.
 */
package com.oblera.scm.evrezo.network.search.model

import com.google.gson.annotations.SerializedName as JsonAlias

/**
 * mailPeriodType defaults to 0, which the mapper treats as notifications off.
 */
data class NetworkSavedSearch(
    @JsonAlias("query_string")
    val queryString: String,

    @JsonAlias("query_id")
    val queryId: Int,

    @JsonAlias("query_name")
    val queryName: String,

    @JsonAlias("mail_period_type")
    val mailPeriodType: Int = 0,

    @JsonAlias("mail_period_label")
    val mailPeriodLabel: String? = null,

    @JsonAlias("mail_period_short_label")
    val mailPeriodShortLabel: String? = null,

    @JsonAlias("ads_count")
    val adsCount: Int
)
