/*
 * Holds upload credentials parsed by Gson from the JSON keys post, upload_url, path, content_type
 * and uuid; every field is nullable and defaults to null.
 */
package com.fenlelia.messaging.core.attachment.data.credentials.model

import com.google.gson.annotations.SerializedName

class Credentials(
    @SerializedName("post")
    val credentialsDetail: Map<String, String>? = null,

    @SerializedName("upload_url")
    val uploadUrl: String? = null,

    @SerializedName("path")
    val objectPath: String? = null,

    @SerializedName("content_type")
    val objectContentType: String? = null,

    @SerializedName("uuid")
    val uuid: String? = null

)
