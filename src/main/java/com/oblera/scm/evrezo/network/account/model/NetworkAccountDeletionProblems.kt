/*
 * Holds the nullable total of the problems reported for an account deletion.
 */
package com.oblera.scm.evrezo.network.account.model

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkAccountDeletionProblems(
    @field:JsonAlias("total")
    val total: Int?,
)
