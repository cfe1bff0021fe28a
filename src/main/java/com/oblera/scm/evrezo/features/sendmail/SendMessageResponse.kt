/*
 * Gson model of the send-message reply. Only the error message and label are public, and
 * ConversationAgent reads them to decide the outcome.
 */
package com.oblera.scm.evrezo.features.sendmail

import com.google.gson.annotations.SerializedName

data class SendMessageResponse(
    @SerializedName("status_code")
    private val statusCode: Int?,

    @SerializedName("message")
    private val message: String?,

    @SerializedName("success")
    private val success: Boolean?,

    @SerializedName("message_id")
    private val messageId: String?,

    @SerializedName("_error_msg")
    val errorMessage: String?,

    @SerializedName("_error_label")
    val errorLabel: String?
)
