package com.oblera.scm.evrezo.features.publictransport

/**
 * Outcome of a station lookup, either successful or failed.
 */
internal sealed class PublicTransportState
