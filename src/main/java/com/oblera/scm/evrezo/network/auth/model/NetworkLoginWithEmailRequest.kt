/*
 * Request body for email and password login, serialized by Gson; only siteVersion may be null.
 */
package com.oblera.scm.evrezo.network.auth.model

import com.google.gson.annotations.SerializedName

data class NetworkLoginWithEmailRequest(
    @field:SerializedName("email") val email: String,
    @field:SerializedName("password") val password: String,
    @field:SerializedName("site_version") val siteVersion: String?
)
