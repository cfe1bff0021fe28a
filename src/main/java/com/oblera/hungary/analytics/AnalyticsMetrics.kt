package com.oblera.hungary.analytics

/**
 * An implementation of [Metrics] which can be used instead of manually passing
 * the analytics library around by implementing an interface.
 */
object AnalyticsMetrics : Metrics {

    /**
     * Volatile, so a listener set on one thread is seen by calls on other threads. While it is
     * null, every call is a no-op.
     */
    @Volatile
    private var listener: Metrics? = null

    /**
     * Passing null detaches the listener and silences all forwarding.
     */
    fun setListener(listener: Metrics?) {
        this.listener = listener
    }


    override fun track(model: AnalyticsTrackModel) {
        listener?.track(model)
    }


    override fun setUserId(providerId: String, userId: String) {
        listener?.setUserId(providerId, userId)
    }

    override fun clearUserId() {
        listener?.clearUserId()
    }

    override fun logAppLaunch() {
        listener?.logAppLaunch()
    }

    override fun logEvent(event: String, action: String) {
        listener?.logEvent(event, action)
    }
}
