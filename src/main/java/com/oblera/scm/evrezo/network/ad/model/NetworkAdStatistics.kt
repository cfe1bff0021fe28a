/*
 * Holds an ad's show, mail and gallery counters split by period, plus a position and a record
 * total, which Gson reads from snake_case keys.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName as JsonAlias

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor; Gson builds from it, and
 * absent keys stay 0.
 */
data class NetworkAdStatistics(
    @JsonAlias("show_total")
    val showTotal: Int = 0,
    @JsonAlias("show_today")
    val showToday: Int = 0,
    @JsonAlias("show_week")
    val showWeek: Int = 0,
    @JsonAlias("show_month")
    val showMonth: Int = 0,
    @JsonAlias("mail")
    val mail: Int = 0,
    @JsonAlias("mail_today")
    val mailToday: Int = 0,
    @JsonAlias("mail_month")
    val mailMonth: Int = 0,
    @JsonAlias("gallery_today")
    val galleryToday: Int = 0,
    @JsonAlias("gallery_month")
    val galleryMonth: Int = 0,
    @JsonAlias("position")
    val position: Int = 0,
    @JsonAlias("total_records")
    val totalRecords: Int = 0
)
