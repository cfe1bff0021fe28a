/*
 * Request body for inserting an ad, carried as a map of named parameter values.
 */
package com.oblera.scm.evrezo.network.insertad.model

data class NetworkInsertAdRequest(
    val parameters: Map<String, Any>
)
