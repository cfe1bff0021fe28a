/*
 * Listing saved event with a fixed id, forwarding the variant and the save model.
 */
package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseListingSaveTrackModel

class PulseListingSaved(
    variant: String? = null,
    trackModel: PulseListingSaveTrackModel
) : AdditionalParameterTrackType("listing_saved", variant, trackModel)
