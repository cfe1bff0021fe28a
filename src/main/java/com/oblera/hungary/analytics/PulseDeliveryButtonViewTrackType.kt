package com.oblera.hungary.analytics

import com.oblera.hungary.analytics.pulse.PulseDeliveryButtonViewModel

/**
 * Track event for delivery button view in Ad View
 */
class PulseDeliveryButtonViewTrackType(
    listId: String? = null,
    trackModel: PulseDeliveryButtonViewModel,
) : AdditionalParameterTrackType("adview_delivery_button", listId, trackModel)
