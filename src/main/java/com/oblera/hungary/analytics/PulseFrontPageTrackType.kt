package com.oblera.hungary.analytics

/**
 * Track event with optional ExtraId.
 * Used for frontpage events.
 *
 */
class PulseFrontPageTrackType(id: String, extraId: String?) : PulsePageTrackType(
    id,
    extraId,
)
