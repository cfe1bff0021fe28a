/*
 * Gson model of an image read from JSON, mapping snake_case keys to properties and holding an
 * optional list of size variants.
 */
package com.oblera.scm.evrezo.network.common.model

import com.google.gson.annotations.SerializedName

/**
 * Only sizeVariations and url are nullable, and only sizeVariations has a default.
 */
data class NetworkImage(
    @SerializedName("mime_type")
    val mimeType: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("extension_name")
    val extensionName: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("image_size_variations")
    val sizeVariations: List<NetworkImageSizeVariation>? = null,
    @SerializedName("url")
    val url: String?,
)
