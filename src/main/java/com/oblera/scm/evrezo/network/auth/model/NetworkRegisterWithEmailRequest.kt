/*
 * Request body for email registration, carrying the password and a non-null newsletter_subscribe
 * flag; none of the three fields may be null.
 */
package com.oblera.scm.evrezo.network.auth.model

import com.google.gson.annotations.SerializedName

data class NetworkRegisterWithEmailRequest(
    @field:SerializedName("email") val email: String,
    @field:SerializedName("password") val password: String,
    @field:SerializedName("newsletter_subscribe") val subscribeToNewsletter: Boolean
)
