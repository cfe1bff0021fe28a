package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseAdviewTrackModel

/**
 * Track event: AdView page view
 */
class PulseAdviewTrackType(
    listId: String? = null,
    trackModel: PulseAdviewTrackModel,
) : AdditionalParameterTrackType("ad_view_page", listId, trackModel)
