/*
 * Reports an insertion step as "ad_insertion_step", passing the optional listId and the step model
 * to AdditionalParameterTrackType.
 */
package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseAdInsertionStepTrackModel

class PulseAdInsertionStep(
    listId: String? = null,
    trackModel: PulseAdInsertionStepTrackModel,
) : AdditionalParameterTrackType("ad_insertion_step", listId, trackModel)
