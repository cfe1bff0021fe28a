/*
 * One Gson-parsed error entry in a failed delete or reasons reply.
 */
package com.oblera.scm.evrezo.myads.detail

import com.google.gson.annotations.SerializedName

data class DeleteAdError(
        @SerializedName("field") private val field: String?,
        @SerializedName("message") val message: String?
)
