/*
 * Gson request body for sending e-mail; each field maps to a snake_case JSON key, emailCopy goes
 * out as "copy", and terms defaults to true.
 */
package com.oblera.scm.evrezo.network.contact.model

import com.google.gson.annotations.SerializedName

data class NetworkSendEmailRequest(
    @SerializedName("list_id")
    val listId: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("copy")
    val emailCopy: Boolean,
    @SerializedName("message_type")
    val messageType: String,
    @SerializedName("terms")
    val terms: Boolean = true,
)
