package com.oblera.scm.evrezo.network.account.model

import com.google.gson.annotations.SerializedName as JsonAlias

/**
 * Wraps the nullable problems object that comes back from an account deletion request.
 */
data class NetworkAccountDeletionResponse(
    @field:JsonAlias("problems")
    val problems: NetworkAccountDeletionProblems?,
)
