/*
 * Maps an order state's display texts, type, deadline, server time and buyer-protection flag from
 * JSON.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with no default, so Kotlin callers must pass all nine; deadline and
 * current time stay unparsed strings.
 */
data class NetworkStateInfo(
    @SerializedName("stateDescription")
    val stateDescription: String?,

    @SerializedName("stateSubtitle")
    val stateSubtitle: String?,

    @SerializedName("stateTitle")
    val stateTitle: String?,

    @SerializedName("stateTitleMain")
    val stateTitleMain: String?,

    @SerializedName("stateType")
    val stateType: String?,

    @SerializedName("sumLabel")
    val sumLabel: String?,

    @SerializedName("buyerProtection")
    val buyerProtection: Boolean?,

    @SerializedName("stateDeadline")
    val stateDeadline: String?,

    @SerializedName("currentDateTime")
    val currentDateTime: String?,
)
