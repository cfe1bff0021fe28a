/*
 * Page event with a caller-supplied id and an extras model passed to the parent.
 */
package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulsePageWithExtrasTrackModel

class PulsePageWithExtrasTrackType(
    id: String,
    variant: String? = null,
    trackModel: PulsePageWithExtrasTrackModel
) : AdditionalParameterTrackType(id, variant, trackModel)
