/*
 * Gson request body for registering with a social access token, with optional password and a
 * newsletter opt-in.
 */
package com.oblera.scm.evrezo.network.auth.model

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkRegisterWithSocialTokenRequest(
    @field:JsonAlias("social_access_token")
    val socialAccessToken: String,
    @field:JsonAlias("social_site")
    val socialSite: String,
    @field:JsonAlias("newsletter_subscribe")
    val subscribeToNewsletter: Boolean,
    @field:JsonAlias("password")
    val password: String?
)
