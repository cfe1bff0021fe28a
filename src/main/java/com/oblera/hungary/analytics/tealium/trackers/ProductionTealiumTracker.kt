package com.oblera.hungary.analytics.tealium.trackers

import com.oblera.hungary.analytics.AnalyticsTrackModel
import com.oblera.hungary.analytics.Metrics
import com.tealium.library.Tealium

class ProductionTealiumTracker : Metrics {
    override fun track(model: AnalyticsTrackModel) {
        // AnalyticsTrackModel stores the screen id under "page_type". A missing one or a missing type
        // becomes the string "null"; the full params map, keys included, is still sent.
        send(
            model.params["page_type"].toString(),
            model.params["type"].toString(), model.params
        )
    }

    private fun send(screenId: String, type: String, params: Map<String, *>) {
        Tealium.track(screenId, params, type)
    }
}
