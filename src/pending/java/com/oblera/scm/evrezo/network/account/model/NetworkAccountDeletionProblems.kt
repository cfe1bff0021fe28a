package com.oblera.scm.evrezo.network.account.model

import app.annotations.JsonAlias

/**
 * total is nullable, so callers must handle both null and zero.
 */
data class NetworkAccountDeletionProblems(
    @field:JsonAlias("total")
    val total: Int?,
)
