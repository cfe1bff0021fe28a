package com.oblera.scm.evrezo.network.auth.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * siteVersion may be null, unlike the token and the social site.
 */
data class NetworkLoginWithSocialTokenRequest(
    @field:b_2("social_access_token") val socialAccessToken: String,
    @field:b_2("social_site") val socialSite: String,
    @field:b_2("site_version") val siteVersion: String?
)
