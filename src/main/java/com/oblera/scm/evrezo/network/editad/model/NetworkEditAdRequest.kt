/*
 * Wraps free-form edit-ad fields as a name-to-value map.
 */
package com.oblera.scm.evrezo.network.editad.model

data class NetworkEditAdRequest(
    val parameters: Map<String, Any>
)
