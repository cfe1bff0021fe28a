package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseFormTrackModel

/**
 * Event for logging EditAdFormPage views.
 *
 */
class PulseEditAdFormViewTrackType(
    listId: String? = null,
    trackModel: PulseFormTrackModel,
) : AdditionalParameterTrackType("edit_ad_page", listId, trackModel)
