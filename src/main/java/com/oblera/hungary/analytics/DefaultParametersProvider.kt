/*
 * Supplies extra parameters that AnalyticsAgent merges into each tracked model.
 */
package com.oblera.hungary.analytics

interface DefaultParametersProvider {

    fun contribute(model: AnalyticsTrackModel): MutableMap<String, Any>
}
