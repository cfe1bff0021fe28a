package com.oblera.hungary.analytics

/**
 * Defines the actions analytics agent can do with a given implementation.
 *
 */
interface Metrics {

    fun track(model: AnalyticsTrackModel)

    /**
     * The no-op defaults let implementations override only the calls they support.
     */
    fun setUserId(providerId: String, userId: String) {
        // no implementation
    }

    fun clearUserId() {
        // no implementation
    }

    fun filter(model: AnalyticsTrackModel) {
        // no implementation
    }

    fun logAppLaunch() {
        // no implementation
    }

    fun logEvent(event: String, action: String) {
        // no implementation
    }

    /**
     * Defaults to the class's simple name, so instances of one class share the same id.
     */
    fun getId(): String = javaClass.simpleName
}
