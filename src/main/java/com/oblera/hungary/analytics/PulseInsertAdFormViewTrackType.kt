package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseFormTrackModel

/**
 * Track event for the Insert Ad form page view
 */
class PulseInsertAdFormViewTrackType(
    listId: String? = null,
    trackModel: PulseFormTrackModel,
) : AdditionalParameterTrackType("insert_ad_page", listId, trackModel)
