package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseContactTrackModel

/**
 * Track event for contact in Ad View
 */
class PulseContactTrackType(
    event: String,
    listId: String? = null,
    trackModel: PulseContactTrackModel,
) : AdditionalParameterTrackType(event, listId, trackModel)
