/*
 * Stand-in for the chat SDK's own analytics (no registry serves the SDK): the scope whose tracker
 * receives the socket's events, as app.lambdas.LambdaDispatcher's kind 28 tracks a disconnect.
 */
package analytics

import events.TrackedEvent

class AnalyticsScope(@JvmField val tracker: AnalyticsTracker)

fun interface AnalyticsTracker {
    fun track(event: TrackedEvent)

    companion object {
        fun track(tracker: AnalyticsTracker, event: TrackedEvent) = tracker.track(event)
    }
}
