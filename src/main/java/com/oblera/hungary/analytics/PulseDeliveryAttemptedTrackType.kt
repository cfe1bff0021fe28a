package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseDeliveryAttemptedTrackModel

/**
 * Track event for delivery clicked in Ad View
 */
class PulseDeliveryAttemptedTrackType(
    listId: String? = null,
    trackModel: PulseDeliveryAttemptedTrackModel,
) : AdditionalParameterTrackType("adview_delivery_button_click", listId, trackModel)
