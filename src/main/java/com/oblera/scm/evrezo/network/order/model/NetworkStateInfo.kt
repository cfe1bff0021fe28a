/*
 * Gson model of an order or offer state as sent by the server, with display texts, a type code, a
 * buyer-protection flag and two timestamps.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so mappers supply defaults; stateSubtitle is split at its first colon
 * into label and value, and stateDeadline and currentDateTime are parsed as offset date-times.
 */
data class NetworkStateInfo(
    @SerializedName("stateDescription") val stateDescription: String?,
    @SerializedName("stateSubtitle") val stateSubtitle: String?,
    @SerializedName("stateTitle") val stateTitle: String?,
    @SerializedName("stateTitleMain") val stateTitleMain: String?,
    @SerializedName("stateType") val stateType: String?,
    @SerializedName("sumLabel") val sumLabel: String?,
    @SerializedName("buyerProtection") val buyerProtection: Boolean?,
    @SerializedName("stateDeadline") val stateDeadline: String?,
    @SerializedName("currentDateTime") val currentDateTime: String?
)
