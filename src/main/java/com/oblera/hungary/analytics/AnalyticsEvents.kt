package com.oblera.hungary.analytics

/**
 * Pulse types of events the older delivery screens send with no ad data at hand: the buyer's
 * delivery order (`DeliveryFormFragment`) adds no Pulse keys to its Tealium event.
 */
object AnalyticsEvents {
    // Inferred from its callers: no Pulse keys.
    @JvmField
    val orderRequested: PulseTrackType = NoActionPulseTrackType
}
