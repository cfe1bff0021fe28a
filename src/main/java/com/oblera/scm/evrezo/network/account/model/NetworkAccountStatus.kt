/*
 * Carries an account status and an optional last-seen value, both as plain strings.
 */
package com.oblera.scm.evrezo.network.account.model

import com.google.gson.annotations.SerializedName

data class NetworkAccountStatus(
    @SerializedName("status")
    val status: String,
    @SerializedName("lastSeen")
    val lastSeen: String?
)
