package com.oblera.scm.evrezo.network.auth.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike the login requests, this has no siteVersion, and the newsletter choice is a required
 * Boolean.
 */
data class NetworkRegisterWithEmailRequest(
    @field:b_2("email") val email: String,
    @field:b_2("password") val password: String,
    @field:b_2("newsletter_subscribe") val subscribeToNewsletter: Boolean
)
