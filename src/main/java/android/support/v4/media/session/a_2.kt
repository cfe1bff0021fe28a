// The file's functions are Java statics of EventTracking (ad/detail/view/TrackingEventAction calls EventTracking.track).
@file:JvmName("EventTracking")

package android.support.v4.media.session

import analytics.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import usecase.UseCase

/** The screens' shorthand for handing an event to the tracker without waiting for it. */
object a_2 {
    @JvmStatic
    fun l(tracker: UseCase<AnalyticsEvent?, Unit>, event: AnalyticsEvent?) {
        // Unconfined: the tracker runs at once on the caller's thread up to its first suspension.
        CoroutineScope(Dispatchers.Unconfined).launch { tracker.execute(event) }
    }
}

/** The same hand-off called on the tracker, as the ad page calls it (adpage). */
fun UseCase<AnalyticsEvent?, Unit>.track(event: AnalyticsEvent?) = a_2.l(this, event)
