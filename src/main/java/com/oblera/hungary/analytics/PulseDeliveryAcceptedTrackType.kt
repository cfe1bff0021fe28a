package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseDeliveryShippingTrackModel

/**
 * Track event for delivery request accepted in Ad View
 */
class PulseDeliveryAcceptedTrackType(
    listId: String? = null,
    trackModel: PulseDeliveryShippingTrackModel,
) : AdditionalParameterTrackType("delivery_accepted", listId, trackModel)
