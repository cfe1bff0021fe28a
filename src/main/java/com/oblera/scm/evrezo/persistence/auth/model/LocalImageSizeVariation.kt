/*
 * Holds one image variant, its URL and type, which Gson fills from the "url" and "type" JSON
 * fields.
 */
package com.oblera.scm.evrezo.persistence.auth.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class LocalImageSizeVariation(
    
    @field:JsonFieldName("url")
    
    val url: String,

    @field:JsonFieldName("type")
    
    val type: String
)
