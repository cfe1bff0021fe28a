/*
 * Base for action track types that also carry extra pulse parameters, merged into the tracked
 * model.
 */
package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.AdditionalPulseParameters

abstract class AdditionalParameterTrackType(
        id: String,
        accountId: String? = null,
        val trackModel: AdditionalPulseParameters
) : ActionPulseTrackType(id, accountId)
