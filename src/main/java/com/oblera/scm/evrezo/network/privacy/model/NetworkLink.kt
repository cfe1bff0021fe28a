package com.oblera.scm.evrezo.network.privacy.model

import com.google.gson.annotations.SerializedName as b

/**
 * One link shown with the terms. Tag, url and name are all non-null strings.
 */
data class NetworkLink(
    @b("tag") val tag: String,
    @b("url") val url: String,
    @b("name") val name: String,
)
