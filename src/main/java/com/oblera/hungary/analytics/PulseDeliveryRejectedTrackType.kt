package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseDeliveryShippingTrackModel

/**
 * Track event for delivery request rejected in Ad View
 */
class PulseDeliveryRejectedTrackType(
    listId: String? = null,
    trackModel: PulseDeliveryShippingTrackModel,
) : AdditionalParameterTrackType("delivery_rejected", listId, trackModel)
