package com.oblera.scm.evrezo.network.common.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * url has no default and must be passed, even as null; sizeVariations may be left out.
 */
data class NetworkImage(
    @b_2("mime_type")
    val mimeType: String,
    @b_2("name")
    val name: String,
    @b_2("extension_name")
    val extensionName: String,
    @b_2("id")
    val id: String,
    @b_2("image_size_variations")
    val sizeVariations: List<NetworkImageSizeVariation>? = null,
    @b_2("url")
    val url: String?,
)
