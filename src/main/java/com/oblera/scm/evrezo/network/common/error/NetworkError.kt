/*
 * Shape of the JSON error body that EvrezoErrorHandler parses from failed HTTP responses.
 */
package com.oblera.scm.evrezo.network.common.error

public data class NetworkError(
    val error: String,
    val errors: List<Error>,
    val message: String,
    val success: Boolean,
)
