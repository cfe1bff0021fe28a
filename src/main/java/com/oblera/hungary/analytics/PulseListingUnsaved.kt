/*
 * Listing unsaved event; it uses the same save model type as the saved event and differs only by
 * id.
 */
package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseListingSaveTrackModel

class PulseListingUnsaved(
    variant: String? = null,
    trackModel: PulseListingSaveTrackModel
) : AdditionalParameterTrackType("listing_unsaved", variant, trackModel)
