/*
 * Metrics implementation that sends nothing out; each tracked model becomes a Timber debug line
 * tagged with getId().
 */
package com.oblera.hungary.analytics.tealium.trackers

import com.oblera.hungary.analytics.AnalyticsTrackModel
import com.oblera.hungary.analytics.Metrics
import timber.log.Timber

class LoggerTealiumTracker : Metrics {

    override fun track(model: AnalyticsTrackModel) {
        log("model: $model")
    }

    fun log(message: String) {
        Timber.tag(getId()).d(message)
    }
}
