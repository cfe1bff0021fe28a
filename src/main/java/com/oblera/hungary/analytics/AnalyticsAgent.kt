/*
 * Sends each tracked model to its trackers after merging in parameters from the provider list. The
 * constructor makes one TealiumLibrary per TealiumBuilder and ignores builders of other kinds.
 * startAnalytics registers the agent with AnalyticsMetrics and starts each tracker that is an
 * AnalyticsLibrary, so calls routed through AnalyticsMetrics reach the agent only after that call.
 */
package com.oblera.hungary.analytics

import android.app.Application

import com.oblera.hungary.analytics.tealium.TealiumLibrary

class AnalyticsAgent @JvmOverloads constructor(application: Application,
                     private val contributors: List<DefaultParametersProvider> = listOf(),
                     vararg builders: AnalyticsLibraryBuilder)
    : MetricsConsumer<Metrics> {

    override val trackers = mutableListOf<Metrics>()

    init {
        builders.forEach {
            when (it) {
                is TealiumBuilder -> trackers.add(TealiumLibrary(application, it))
            }
        }
    }

    override fun track(model: AnalyticsTrackModel) {
        // Contributed values overwrite same-named keys already in the model, and a later provider
        // wins over an earlier one; unlike the MetricsConsumer default, no filter pass runs before
        // the trackers track.
        model.params.putAll(getProvidedParameters(model))
        trackers.forEach { it.track(model) }
    }

    private fun getProvidedParameters(model: AnalyticsTrackModel): MutableMap<String, Any> {
        val defaultParams = model.params.toMutableMap()
        contributors.forEach {
            defaultParams.putAll(it.contribute(model))
        }

        return defaultParams
    }

    fun startAnalytics() {
        AnalyticsMetrics.setListener(this)
        trackers.forEach {
            if (it is AnalyticsLibrary<*>) {
                it.start()
            }
        }
    }
}
