/*
 * Request body for sending a reply. Gson writes listId, message and messageType as list_id, body
 * and message_type.
 */
package com.oblera.scm.evrezo.features.adreply.sendmail.data

import com.google.gson.annotations.SerializedName

data class AdReplySendMailRequestModel(
    @SerializedName("list_id") val listId: Long,
    @SerializedName("body") val message: String,
    val name: String,
    val phone: String,
    val terms: Boolean,
    val copy: Boolean,
    @SerializedName("message_type") val messageType: String
)
