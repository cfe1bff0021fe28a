package com.oblera.scm.evrezo.network.auth.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * siteVersion may be null, while email and password are required.
 */
data class NetworkLoginWithEmailRequest(
    @field:b_2("email") val email: String,
    @field:b_2("password") val password: String,
    @field:b_2("site_version") val siteVersion: String?
)
