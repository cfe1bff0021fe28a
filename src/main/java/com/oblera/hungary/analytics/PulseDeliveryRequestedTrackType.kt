package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseDeliveryShippingTrackModel

/**
 * Track event for delivery requested in Ad View
 */
class PulseDeliveryRequestedTrackType(
    listId: String? = null,
    trackModel: PulseDeliveryShippingTrackModel,
) : AdditionalParameterTrackType("delivery_requested", listId, trackModel)
