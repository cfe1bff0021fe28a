/*
 * A metrics consumer with a start step, which AnalyticsAgent.startAnalytics calls.
 */
package com.oblera.hungary.analytics

interface AnalyticsLibrary<T> : MetricsConsumer<T>
        where T : Metrics {

    fun start()
}
