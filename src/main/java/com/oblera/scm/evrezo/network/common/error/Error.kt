/*
 * Pairs a field name with its message; NetworkError holds a list of these.
 */
package com.oblera.scm.evrezo.network.common.error

public data class Error(
    val field: String,
    val message: String,
)
