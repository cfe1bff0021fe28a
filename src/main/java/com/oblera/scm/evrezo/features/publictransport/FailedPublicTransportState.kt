package com.oblera.scm.evrezo.features.publictransport

/**
 * Holds the HTTP status message when the call failed or returned no stations.
 */
internal class FailedPublicTransportState(private val error: String?) : PublicTransportState()
