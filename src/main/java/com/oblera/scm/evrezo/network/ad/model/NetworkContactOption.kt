/*
 * One contact channel read by Gson: a name, label, type and ordering number, with a value that may
 * be null and a tracked flag.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkContactOption(
    @JsonAlias("name")
    val name: String,
    @JsonAlias("label")
    val label: String,
    @JsonAlias("value")
    val value: String?,
    @JsonAlias("type")
    val type: String,
    @JsonAlias("order")
    val order: Int,
    @JsonAlias("tracked")
    val tracked: Boolean = false
)
