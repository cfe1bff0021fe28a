/*
 * Ad insertion confirmed event: a fixed id, with the optional variant and the inserted-ad model
 * passed to the parent.
 */
package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseInsertedAdTrackModel

class PulseInsertedAdTrackType(
    variant: String? = null,
    trackModel: PulseInsertedAdTrackModel
) : AdditionalParameterTrackType("ad_insertion_confirmed", variant, trackModel)
