/*
 * Holds optional feature parameters from JSON: an urgent type, and a multi-bump type with integer
 * time and day; absent keys stay null.
 */
package com.oblera.scm.evrezo.network.basket.model.response

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkFeatureParameters(
    @field:JsonAlias("urgent_type") val urgentType: String? = null,
    @field:JsonAlias("multi_bump_type") val multiBumpType: String? = null,
    @field:JsonAlias("multi_bump_time") val multiBumpTime: Int? = null,
    @field:JsonAlias("multi_bump_day") val multiBumpDay: Int? = null
)
