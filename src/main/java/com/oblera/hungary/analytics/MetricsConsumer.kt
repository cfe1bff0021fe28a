/*
 * Forwards every Metrics call to a mutable list of trackers, so a group of trackers can be used as
 * one Metrics. The default track first runs filter on every tracker and only then lets each
 * tracker track. Filtering therefore changes the shared model before any tracker sees it.
 */
package com.oblera.hungary.analytics

interface MetricsConsumer<T> : Metrics where T : Metrics {

    val trackers: MutableList<T>

    fun addTracker(tracker: T) {
        // Membership uses equals, so adding a tracker that is already in the list does nothing.
        if (!trackers.contains(tracker)) {
            trackers.add(tracker)
        }
    }

    override fun filter(model: AnalyticsTrackModel) {
        trackers.forEach {
            it.filter(model)
        }
    }

    override fun track(model: AnalyticsTrackModel) {
        filter(model)
        trackers.forEach {
            it.track(model)
        }
    }

    override fun setUserId(providerId: String, userId: String) {
        trackers.forEach {
            it.setUserId(providerId, userId)
        }
    }

    override fun clearUserId() {
        trackers.forEach {
            it.clearUserId()
        }
    }

    override fun logAppLaunch() {
        trackers.forEach {
            it.logAppLaunch()
        }
    }

    override fun logEvent(event: String, action: String) {
        trackers.forEach {
            it.logEvent(event, action)
        }
    }
}
