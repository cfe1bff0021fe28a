package com.oblera.hungary.analytics.tealium.trackers

import com.oblera.hungary.analytics.AnalyticsTrackModel
import com.oblera.hungary.analytics.Metrics
import com.tealium.library.Tealium

class ProductionTealiumTracker : Metrics {
    override fun track(model: AnalyticsTrackModel) {
        // A missing screenId or type becomes the string "null", since toString is called on a
        // nullable value; the full params map, keys included, is still sent.
        send(
            model.params["screenId"].toString(),
            model.params["type"].toString(), model.params
        )
    }

    private fun send(screenId: String, type: String, params: Map<String, *>) {
        Tealium.track(screenId, params, type)
    }
}
