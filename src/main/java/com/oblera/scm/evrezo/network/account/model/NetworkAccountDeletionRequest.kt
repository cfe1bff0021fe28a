package com.oblera.scm.evrezo.network.account.model

import com.google.gson.annotations.SerializedName as JsonAlias

/**
 * Deletion request body whose request_type key defaults to the value deletion.
 */
data class NetworkAccountDeletionRequest(
    @field:JsonAlias("request_type")
    val requestType: String = "deletion",
)
