/*
 * Request body for logging in with a social access token, with the site named in "social_site";
 * only siteVersion may be null.
 */
package com.oblera.scm.evrezo.network.auth.model

import com.google.gson.annotations.SerializedName

data class NetworkLoginWithSocialTokenRequest(
    @field:SerializedName("social_access_token") val socialAccessToken: String,
    @field:SerializedName("social_site") val socialSite: String,
    @field:SerializedName("site_version") val siteVersion: String?
)
