/*
 * Turns a last-activity timestamp into a localized "active N hours ago" or "active N days ago"
 * string. It uses the injected clock and string resolver, and returns null once the activity is
 * too old to show.
 */
package com.oblera.scm.evrezo.network.profile.model.mapper

import app.forms.Clock
import com.oblera.iberica.evrezo.R
import java.util.Date
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import app.resources.StringResolver
class NetworkLastActiveTimeToLastActiveTimeMapper(
    private val clock: Clock,
    private val resources: StringResolver,
) {

    fun map(lastTimeActive: Date): String? {
        // Elapsed time is in milliseconds. Three divisions turn it into whole hours: 7,200,000 ms
        // gives 7,200 s, then 120 min, then 2 hours.
        val elapsed = clock.millisElapsedSince(lastTimeActive)
        // Whole hours since the last activity, counted as at least one
        val hours = (elapsed / 1.seconds.inWholeMilliseconds / 1.minutes.inWholeSeconds / 1.hours.inWholeMinutes)
            .takeIf { it > 0 } ?: 1L
        return when {
            hours < 24 -> {
                resources.resolve(arrayOf(hours.toString()), R.string.last_active_time_in_hours)
            }
            // Days use integer division, so 50 hours shows as 2 days. Up to 2183 hours still reads
            // as 90 days; anything beyond gives null.
            hours / 24 <= 90 -> {
                resources.resolve(arrayOf((hours / 24).toString()), R.string.last_active_time_in_days)
            }
            else -> null
        }
    }
}
