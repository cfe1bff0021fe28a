/*
 * Request body for a shop status renewal, in which Gson writes each field under its snake_case
 * name, such as lastName as last_name.
 */
package com.oblera.scm.evrezo.network.shop.model

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkRenewShopStatus(
    @JsonAlias("last_name") val lastName: String,
    @JsonAlias("first_name") val firstName: String,
    @JsonAlias("mobile") val mobile: String,
    @JsonAlias("email") val email: String,
    @JsonAlias("company") val company: String,
    @JsonAlias("description") val description: String
)
