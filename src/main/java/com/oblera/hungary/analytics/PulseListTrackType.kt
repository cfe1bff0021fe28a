/*
 * Listing page event: a fixed id, with the variant and the list model passed up.
 */
package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseListTrackModel

class PulseListTrackType(
    variant: String? = null,
    trackModel: PulseListTrackModel
) : AdditionalParameterTrackType("listing_page", variant, trackModel)
