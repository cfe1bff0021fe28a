package com.oblera.hungary.analytics

/**
 * Defines a Pulse Tracktype where a user did an action
 */
abstract class ActionPulseTrackType(
    val id: String,
    val accountId: String?
) : PulseTrackType()
