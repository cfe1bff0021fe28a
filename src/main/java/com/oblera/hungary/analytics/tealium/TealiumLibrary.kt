/*
 * Sets up the Tealium SDK from a builder's account, profile and environment, adds production and
 * logcat trackers according to builder flags, and keeps tracking disabled until start() is called.
 * In init the order is fixed: trackers are added first, then the SDK is configured and
 * initialized, then it is disabled if it came up active. Most AnalyticsLibrary calls pass straight
 * to the interface's default behavior.
 */
package com.oblera.hungary.analytics.tealium

import android.app.Application

import com.oblera.hungary.analytics.AnalyticsLibrary
import com.oblera.hungary.analytics.AnalyticsTrackModel
import com.oblera.hungary.analytics.Metrics
import com.oblera.hungary.analytics.TealiumBuilder
import com.oblera.hungary.analytics.tealium.trackers.LoggerTealiumTracker
import com.oblera.hungary.analytics.tealium.trackers.ProductionTealiumTracker
import com.tealium.library.Tealium

class TealiumLibrary(application: Application, private val builder: TealiumBuilder) : AnalyticsLibrary<Metrics> {

    override val trackers: MutableList<Metrics> = mutableListOf()
    private var shouldFilter = false
    /**
     * Set only when builder.logcat is true, so start() writes its message only in that case.
     */
    private var logger: LoggerTealiumTracker? = null

    init {
        setupTrackers()
        val config =
                Tealium.Config
                        .create(
                                application,
                                builder.account,
                                builder.profile,
                                builder.env)
        // Verbose SDK logging is turned on only for the exact string dev; any other value keeps
        // the default level.
        if (builder.env == "dev") {
            config.setLibraryLogLevel(Tealium.LogLevel.VERBOSE)
        }
        Tealium.initialize(config)

        // Tracking stays off until start() is called
        if (Tealium.isActivated()) {
            Tealium.disable()
        }
    }

    override fun clearUserId() {
        super.clearUserId()
    }

    override fun filter(model: AnalyticsTrackModel) {
        if (shouldFilter) builder.filter.removeKeys(model)
    }

    override fun start() {
        // Re-enables the SDK that init disabled.
        Tealium.enable()
        logger?.log("start() is called, Tealium tracking is active now")
    }

    override fun addTracker(tracker: Metrics) {
        super.addTracker(tracker)
    }

    override fun logAppLaunch() {
        super.logAppLaunch()
    }

    override fun logEvent(event: String, action: String) {
        super.logEvent(event, action)
    }

    override fun setUserId(providerId: String, userId: String) {
        super.setUserId(providerId, userId)
    }

    override fun track(model: AnalyticsTrackModel) {
        super.track(model)
    }

    /**
     * The two flags are checked independently, so both, either or neither tracker may be added.
     * The logger reference is kept so start() can write to it directly.
     */
    private fun setupTrackers() {
        if (builder.production) {
            addTracker(ProductionTealiumTracker())
        }
        if (builder.logcat) {
            logger = LoggerTealiumTracker()
            addTracker(logger!!)
        }
    }
}
